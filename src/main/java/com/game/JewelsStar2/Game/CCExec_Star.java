/*
 * Places and tracks the star jewel, type 9, that ends a stage. Main runs each frame on the static
 * m_StarCtrl, so all instances share it; Init resets it to -1. It waits until the maze is fully
 * opened, picks a column with a valid cell and sends the star-in effect; setJewelsStar then puts
 * the star on the board and switches to falling. When the star reaches the row getCellValid_D
 * gives for its column, the board is cleared and the stage marked passed.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_Star {
	public final static int STAR_IN   = 0;
	public final static int STAR_FALL = 1;
	public final static int STAR_OUT  = 2;
	public final static int STAR_END  = 3;
	
	public int m_Star_R;
	public int m_Star_C;
	public boolean m_IsStarMake;
	public CCMaze cMaze;
	public static int m_StarCtrl;
	
	public int R;
	public int C;
	
	public CCExec_Star(CCMaze cMaze){
		this.cMaze = cMaze;
	}
	
	/**
	 * Walks up the column from theRow to the first non-null cell; if the column is empty it stops
	 * at row 0 and creates type 9 there.
	 */
	public static void setJewelsStar(int theRow,int theCol){
		m_StarCtrl = STAR_FALL;
		while(CCMaze.cJewels[theRow][theCol] == null && theRow != 0)theRow--;
		if(CCMaze.cJewels[theRow][theCol] == null){
			// The constructor takes (column pixel, row pixel).
			CCMaze.cJewels[theRow][theCol] = new CCJewels(CCMaze.getCell_CX(theCol), CCMaze.getCell_CY(theRow),9,0);
		}else{
			CCMaze.cJewels[theRow][theCol].setJewelsType(9);
			CCMaze.cJewels[theRow][theCol].cPlayAct.switchCtrl(0);
			CCMaze.cJewels[theRow][theCol].m_Ctrl = 0;
			CCMaze.cJewels[theRow][theCol].m_Prop = 0;
		}
		CCMedia.PlaySound(CCMedia.SFX_DASH);
	}
	
	public void Init(){
		m_IsStarMake = false;
		m_Star_R = -1;
		m_Star_C = -1;
		m_StarCtrl = -1;
	}	
	
	public void Main(){
		switch(m_StarCtrl){
			case -1:
				if(CCMaze.m_IsAllOpened){
					// Keeps drawing random columns until getCellValid_U gives a row other than -1.
					do{
						C = CCPUB.Random(CCMaze.m_Map_C);
						R = cMaze.cScrMap.getCellValid_U(C, -1);
					}while(R == -1);
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_JEWELSTAR_IN, C, R);
					m_StarCtrl = STAR_IN;
				}
			break;
			// Main leaves these states unchanged; the state moves only through setJewelsStar or
			// the fall check.
			case STAR_IN:
			break;	
			case STAR_FALL:
				if(m_IsStarMake){				
					if(CCMaze.getCellType(m_Star_R, m_Star_C,false, false)==9){
						// The row check is made only when the star jewel's m_Ctrl is 3.
						if(CCMaze.cJewels[m_Star_R][m_Star_C].m_Ctrl==3){
							if(m_Star_R==cMaze.cScrMap.getCellValid_D(m_Star_C,-1)){
								cMaze.JewelsAllClr();
								cMaze.DelJewels(m_Star_R, m_Star_C);
								CCGameRenderer.cMSG.SendMessage(CCActEff.T_JEWELSTAR_OUT, m_Star_C, m_Star_R);
								m_StarCtrl = STAR_OUT;
								CCMaze.m_IsPass = true;
							}
						}	
						cMaze.cHelp.setJewelsStar();
					}
				}
			break;	
			case STAR_OUT:
			break;	
			case STAR_END:
			break;	
			default:break;
		}
	}		
}
