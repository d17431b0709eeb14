/*
 * Spends a thunder counter on random lightning strikes, one every MAKERANTHUNDER_S ticks of Run.
 * Each strike first tries a locked cell while the board is not fully opened, then a cell in the
 * star's column below the star, then any cell. setBlitz_S handles the first eligible cell, and the
 * strike effect is sent there.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_RanBlitz {
	public static final int MAKERANTHUNDER_S = 32;
	public static int m_MakeRanThunder;
	public static int R, C;
	public CCMaze cMaze;
	
	/**
	 * Also returns true when ClrScrAttr handled the cell, so the strike is spent there. Otherwise
	 * only a jewel in control state 3 is cleared.
	 */
	private boolean setBlitz_S(int atR, int atC) {
		if (CCExec_Scr.ClrScrAttr(atR, atC)) {
			return true;
		}
		if (CCMaze.cJewels[atR][atC] == null) {
			return false;
		}
		if (CCMaze.cJewels[atR][atC].m_Ctrl != 3) {
			return false;
		}
		CCMaze.SetJewelsClr1(atR, atC, 0);
		return true;
	}
	public CCExec_RanBlitz(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
	public void Init() {
		m_MakeRanThunder = -1;
	}
	/**
	 * Starting from the initial -1, atTime 2 gives 64. Run then strikes when the value before its
	 * decrement is 64 and again at 32, for two strikes.
	 */
	public static void setMakeRanThunder(int atTime) {
		CCExec_Scr.ReSetNullClr();
		m_MakeRanThunder += MAKERANTHUNDER_S * atTime + 1;
	}
	public void Run() {
		if (m_MakeRanThunder <= 0) return;
		m_MakeRanThunder--;
		// the interval check uses the counter value before this tick's decrement
		if ((m_MakeRanThunder + 1) % MAKERANTHUNDER_S != 0) return;

		//随机编号
		int t_RandR, t_RandC;
		
		if (!CCMaze.m_IsAllOpened) {	//如果有锁定的界面, 则创建闪电
			t_RandR = CCPUB.Random(CCMaze.m_Map_R);
			t_RandC = CCPUB.Random(CCMaze.m_Map_C);
			for (R = 0; R < CCMaze.m_Map_R; R++) {
				for (C = 0; C < CCMaze.m_Map_C; C++) {
					int t_R = (R + t_RandR) % CCMaze.m_Map_R;
					int t_C = (C + t_RandC) % CCMaze.m_Map_C;
					if (cMaze.cScrMap.IsOpened(t_R, t_C)) {
						continue;
					}
					if (setBlitz_S(t_R, t_C)) {
		    			CCGameRenderer.cMSG.SendMessage(CCActEff.T_BLITZ_A,
		    									t_R, 
		    									t_C);
						return;
					}
				}
			}
		}
		
		CCExec_Star cStar = cMaze.cStar;
		if (cStar.m_IsStarMake) {		//障碍模式, 星星生成，建立围绕星星生成闪电。
			// This is the number of rows below the star. The loop visits each of them once,
			// starting at a random one and wrapping; for example, star row 3 on a 10-row map
			// covers rows 4 to 9.
			t_RandR = CCMaze.m_Map_R - (cStar.m_Star_R + 1);
			int t_Rand = CCPUB.Random(t_RandR);
			for (R = cMaze.cStar.m_Star_R + 1; R < CCMaze.m_Map_R; R++) {
				t_Rand %= t_RandR;
				int t_R = cMaze.cStar.m_Star_R + 1 + t_Rand;
				int t_C = cMaze.cStar.m_Star_C;
				if (setBlitz_S(t_R, t_C)) {
	    			CCGameRenderer.cMSG.SendMessage(CCActEff.T_BLITZ_A, 
	    									t_R, 
	    									t_C);
					return;
				}
				t_Rand++;
			}
		}
	
		// Fallback: a wrapped scan of the whole map from a random cell.
		t_RandR = CCPUB.Random(CCMaze.m_Map_R);
		t_RandC = CCPUB.Random(CCMaze.m_Map_C);
		for (R = 0; R < CCMaze.m_Map_R; R++) {
			for (C = 0; C < CCMaze.m_Map_C; C++) {
				int t_R = (R + t_RandR) % CCMaze.m_Map_R;
				int t_C = (C + t_RandC) % CCMaze.m_Map_C;
				if (setBlitz_S(t_R, t_C)) {
	    			CCGameRenderer.cMSG.SendMessage(CCActEff.T_BLITZ_A, 
	    					t_R, 
	    					t_C);
					return;
				}
			}
		}
	}
}
