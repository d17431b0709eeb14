/*
 * Plays the board-wide zoom animation while m_IsNoMoved is set; meanwhile Run blocks touch, make
 * and fall, and NoMoveCtrl steps every jewel through the small, large, restore and normal states.
 * Once every jewel has shrunk to scale 0, the board is refilled through InitJewels_NoMove and
 * grown back. Once all jewels are normal, the flag drops. The static R and C serve as loop
 * counters shared by all the loops here.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCPlayAct;

public class CCExec_NoMove {
	/**
	 * Each step adds 16 degrees of spin, and scale changes by 1/25 per step, so a full shrink or
	 * grow takes 25 steps.
	 */
	public static final float NOMOVE_ANGLE = 360.0f * 2 / 45;
	public static final int NOMOVE_DLY = 3 * 32;
	public static final float NOMOVE_SCALE = 1.0f / 25;
	
	public static final int ZOOM_NORMAL = 1;
	public static final int ZOOM_SMALL = 2;
	public static final int ZOOM_LARGE = 3;
	public static final int ZOOM_RESTORE = 4;
	
	public CCMaze cMaze;
	public static int R, C;
	public CCJewels cJewels;
	public static boolean m_IsNoMoved;
	
	public CCExec_NoMove(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
	
	/**
	 * Staggers the regrowth by row; for example, row 2 waits 8 before growing.
	 */
	public static void SetToBig() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCMaze.cJewels[R][C] != null) {
					CCMaze.cJewels[R][C].cPlayAct.mRotation = 0;
					CCMaze.cJewels[R][C].m_NoMovedCtrl = ZOOM_LARGE;
					CCMaze.cJewels[R][C].m_NoMovedDly = 4 * R;
				}
			}
		}
	}
	/**
	 * Shrinking starts after 32 plus 4 per row, for example 40 for row 2.
	 */
	public static void SetToSmall() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCMaze.cJewels[R][C] != null) {
					CCMaze.cJewels[R][C].m_NoMovedCtrl = ZOOM_SMALL;
					CCMaze.cJewels[R][C].m_NoMovedDly = 32 + 4 * R;
				}
			}
		}
	}
	public void Init() {
		m_IsNoMoved = false;
	}
	public void NoMoveCtrl() {
		int t_Cnt = 0, t_CntS = 0, t_CntR = 0;
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCMaze.cJewels[R][C] == null) {
					continue;
				}
				t_Cnt++;
				NoMoveCtrlSub(R, C);
				if (CCMaze.cJewels[R][C].m_NoMovedCtrl == ZOOM_NORMAL) {
					t_CntR++;
				}
				if (CCMaze.cJewels[R][C].m_NoMovedCtrl == ZOOM_SMALL && 
					CCMaze.cJewels[R][C].cPlayAct.mScaleX == 0.0f) {
					t_CntS++;
				}
			}
		}
		// t_Cnt counts only non-null cells, so empty cells never hold back either transition.
		if (t_Cnt == t_CntS) {
			cMaze.cInit.InitJewels_NoMove();
			SetToBig();
		}
		if (t_Cnt == t_CntR) {
			m_IsNoMoved = false;
		}
	}
	public void NoMoveCtrlSub(int atR, int atC) {
		cJewels = CCMaze.cJewels[atR][atC];
		switch (cJewels.m_NoMovedCtrl) {
		case ZOOM_SMALL:
			if (cJewels.m_NoMovedDly > 0) {
				cJewels.m_NoMovedDly -= CCPUB.getDeltaTime_H(1);
				return;
			}
			cJewels.cPlayAct.mRotation += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			cJewels.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			if (cJewels.cPlayAct.mScaleX < 0.0f) {
				cJewels.cPlayAct.mScaleX = 0.0f;
			}
			break;
		case ZOOM_LARGE:
			if (cJewels.m_NoMovedDly > 0) { 
				cJewels.m_NoMovedDly -= CCPUB.getDeltaTime_H(1);
				return;
			}
			cJewels.cPlayAct.mRotation += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			cJewels.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			if (cJewels.cPlayAct.mScaleX >= 1.0f) {
				cJewels.cPlayAct.mScaleX = 1.0f;
				cJewels.m_NoMovedCtrl = ZOOM_RESTORE;
			}
			break;
		case ZOOM_RESTORE:
			cJewels.cPlayAct.mScaleX = 1.0f;
			// Keeps spinning by the offset that getOffset returns for the angle within the current
			// turn. Once the angle is a whole multiple of 360, it resets to 0 and the jewel
			// becomes normal.
			cJewels.cPlayAct.mRotation += CCPUB.getOffset(cJewels.cPlayAct.mRotation % 360.0f, 360.0, CCPUB.getDeltaTime_H(NOMOVE_ANGLE));
			if (cJewels.cPlayAct.mRotation % 360 == 0) {
				cJewels.cPlayAct.mRotation = 0;
				cJewels.m_NoMovedCtrl = ZOOM_NORMAL;
			}
			break;
		case ZOOM_NORMAL:
			cJewels.m_NoMovedDly = 0;
			break;
		}
		// Reached unless a delay returned early; Y copies X so the scaling stays uniform.
		cJewels.cPlayAct.mScaleY = cJewels.cPlayAct.mScaleX;
	}
	public void Run() {
		if (!m_IsNoMoved) {
			return;
		}
		CCMaze.m_IsTouch = false;
		CCMaze.m_IsMake = false;
		CCMaze.m_IsFall = false;

		NoMoveCtrl();
	}
}
