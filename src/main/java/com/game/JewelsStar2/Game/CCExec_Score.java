/*
 * Gives the cross bonus to a jewel and to same-type jewels up to two cells away in each of the
 * four directions, copying the centre jewel's combo onto them. setJewelsCombo sets one cell's
 * combo behind the same bounds and null guards.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Score{
	public final static int S_CROSS      = 30;
	public final static int S_SCORE_LV   = 5;
	public final static int S_PROP       = 50;
	public final static int S_CLR_3 = 10;
	public final static int S_CLR_4 = 20;
	public final static int S_CLR_5 = 40;	
	
	public static void setCrossScore(int r,int c){	
		CCMaze.cJewels[r][c].m_Score = S_CROSS;
	    
		int jewelsType  = CCMaze.cJewels[r][c].m_Type;
		int jewelsCombo = CCMaze.cJewels[r][c].m_Combo;
		
        // Vertical neighbours need flag bit 4 and horizontal ones bit 2; the cell two away is
        // checked only when the nearer one matched.
        if(setCrossScoreSub(jewelsType,jewelsCombo,4,r-1, c))setCrossScoreSub(jewelsType,jewelsCombo,4,r-2, c);
        if(setCrossScoreSub(jewelsType,jewelsCombo,4,r+1, c))setCrossScoreSub(jewelsType,jewelsCombo,4,r+2, c);

		if(setCrossScoreSub(jewelsType,jewelsCombo,2,r,c-1))setCrossScoreSub(jewelsType,jewelsCombo,2,r,c-2);
		if(setCrossScoreSub(jewelsType,jewelsCombo,2,r, c+1))setCrossScoreSub(jewelsType,jewelsCombo,2,r,c+2);
	}
		
	public static boolean setCrossScoreSub(int jewelsType, int jewelsCombo,int v, int r, int c) {
        // A cell off the map, empty, of another type or lacking the bit is left unchanged and
        // returns false.
        if (r < 0 || r >= CCMaze.m_Map_R || c < 0 || c >= CCMaze.m_Map_C)return false;        
        if (CCMaze.cJewels[r][c] == null) return false;
        if (CCMaze.cJewels[r][c].m_Type != jewelsType) return false;
        if (!CCPUB.chkBit(CCMaze.cJewels[r][c].m_Flag, v))return false;
        
        CCMaze.cJewels[r][c].m_Score = S_CROSS;
        CCMaze.cJewels[r][c].m_Combo = jewelsCombo;
        return true;
    }
	
	public static void setJewelsCombo(int r, int c,int combo) {
        if (r < 0 || r >= CCMaze.m_Map_R || c < 0 || c >= CCMaze.m_Map_C) return;        
        if (CCMaze.cJewels[r][c] == null) return;
                
        CCMaze.cJewels[r][c].m_Combo = combo;
	}
}
