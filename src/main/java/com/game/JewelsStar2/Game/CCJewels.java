package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActTBL;
import com.game.JewelsStar2.PlayAct.CCPlayAct;

/**
 * One jewel on the board. m_Ctrl is its control state: 0 falling, 1 and 2 sliding left and right,
 * 3 resting, 4 swapping, 5 waiting to clear, 6 clearing. Types 1 to 7 are the jewel kinds, 8 the
 * magic jewel and 9 the jewel star.
 */
public class CCJewels {
	private static final int T_STAR = 9;

	/**
	 * The kinds a level deals from; CCMaze shuffles them and uses the first m_JewelsMax.
	 */
	public static final int[] T_JEWELTBL = { CCHelpTBL.T_JEWELA, CCHelpTBL.T_JEWELB, CCHelpTBL.T_JEWELC,
			CCHelpTBL.T_JEWELD, CCHelpTBL.T_JEWELE, CCHelpTBL.T_JEWELF };
	/**
	 * Props a new jewel may bring as a prize: row clear, column clear, time.
	 */
	public static final int[] PrisePropTBL = { 3, 4, 6 };

	/**
	 * Indexed by type 1 to 9; slot 0 is empty so type numbers need no shift.
	 */
	private static final int[][][] JewelsTBL = { null, CCActTBL.NodeJewelA, CCActTBL.NodeJewelB,
			CCActTBL.NodeJewelC, CCActTBL.NodeJewelD, CCActTBL.NodeJewelE, CCActTBL.NodeJewelF,
			CCActTBL.NodeJewelG, CCActTBL.NodeMagic, CCActTBL.NodeStar };
	/**
	 * Indexed by type - 1 for kinds 1 to 6 only. ShowProp shows no bomb sprite for kind 7.
	 */
	private static final int[][] JewelsBombTBL = { CCActTBL.JewelsBomb_ATBL, CCActTBL.JewelsBomb_BTBL,
			CCActTBL.JewelsBomb_CTBL, CCActTBL.JewelsBomb_DTBL, CCActTBL.JewelsBomb_ETBL,
			CCActTBL.JewelsBomb_FTBL };

	/**
	 * With mScaleX at 1, the squash springs back at 0.04 a 60th: (1 - 0.8) / 0.04 = 5 frames.
	 */
	private static final float SHAKE_SCALE = 0.8f;
	private static final float SHAKE_SPEED = 0.04f;

	public int m_Type;
	public int m_Prop;
	public int m_Flag;
	public int m_Ctrl;
	public int m_Combo;
	public int m_Score;
	public int m_Clear1Dly;
	public boolean m_IsCleared;
	public int m_NoMovedCtrl = CCExec_NoMove.ZOOM_NORMAL;
	public int m_NoMovedDly;

	public CCPlayAct cPlayAct = new CCPlayAct();
	public CCExec_Magic.CCMagic cMagic;

	public CCJewels(int x, int y, int type, int ctrl) {
		cPlayAct.mXVal = x;
		cPlayAct.mYVal = y;
		cPlayAct.mDepth = CCDEF.SPD_JEWEL;
		setJewelsType(type);
		setJewelsCtrl(ctrl);
	}

	public static int[][] getJewelsTBL(int type) {
		return JewelsTBL[type];
	}

	public static boolean IsNoClr(int type) {
		return type == T_STAR;
	}

	public static boolean IsNoMatch(int type) {
		return type == CCHelpTBL.T_MAGIC || type == T_STAR;
	}

	/**
	 * Every kind on this board can be selected and swapped.
	 */
	public static boolean IsNoCtrl(int type) {
		return false;
	}

	/**
	 * The star keeps its place when the board is dealt again.
	 */
	public static boolean IsNoSwapPos(int type) {
		return type == T_STAR;
	}

	public static boolean IsProp(int prop) {
		return prop != 0;
	}

	public void setJewelsType(int type) {
		m_Type = type;
		cPlayAct.setFrameList(getJewelsTBL(type));
		if (type == CCHelpTBL.T_MAGIC) cMagic = new CCExec_Magic.CCMagic();
	}

	/**
	 * CCExec_Fall turns a resting jewel to 0 and back to 3 every frame; rows that share one frame
	 * list keep playing (the magic jewel turns), while the clear always starts from its first frame.
	 */
	public void setJewelsCtrl(int ctrl) {
		m_Ctrl = ctrl;
		// ctrl indexes mFrameList, so it must be 0 to 6. Frame lists are compared by reference.
		if (ctrl == 6 || cPlayAct.mFrameList[ctrl] != cPlayAct.mFrameList[cPlayAct.mCtrl]) cPlayAct.switchCtrl(ctrl);
		else cPlayAct.mCtrl = ctrl;
	}

	/**
	 * A landing jewel squashes and springs back.
	 */
	public void setShake() {
		cPlayAct.mScaleY = SHAKE_SCALE;
	}

	public float getX() {
		return cPlayAct.mXVal;
	}

	public float getY() {
		return cPlayAct.mYVal;
	}

	/**
	 * Counts down the clear delay (state 5), plays the clear (state 6) and draws the jewel with its
	 * prop where the board is, slide and shake included.
	 */
	public void Run() {
		if (m_Ctrl == 5 && m_Clear1Dly > 0) {
			m_Clear1Dly -= CCPUB.getDeltaTime_H(1);
			// Clamped so that a long frame leaves the delay at 0, not below it, for code that
			// waits on 0.
			if (m_Clear1Dly < 0) m_Clear1Dly = 0;
		}
		// mScaleY eases back to mScaleX, so the squash ends at the jewel's own scale, including a
		// shrink.
		cPlayAct.mScaleY += CCPUB.getOffset(cPlayAct.mScaleY, cPlayAct.mScaleX, CCPUB.getDeltaTime_H(SHAKE_SPEED));
		// The slide and shake go through mSetOff, so mXVal and mYVal stay on the cell. ShowProp
		// adds the same offsets.
		cPlayAct.mSetOffX = CCExec_Scr.m_Pull_X + CCGame.g_SceneDash_X;
		cPlayAct.mSetOffY = CCGame.g_SceneDash_Y;
		cPlayAct.Run();
		// On the clear's last frame the jewel is neither drawn nor shown with its prop.
		// m_IsCleared marks it for removal.
		if (m_Ctrl == 6 && cPlayAct.mIsFrameEnd) {
			m_IsCleared = true;
			return;
		}
		cPlayAct.show();
		ShowProp();
	}

	private void ShowProp() {
		int[] act = null;
		// The star's badge comes first; a prop on the star is not shown.
		if (m_Type == T_STAR) act = CCActTBL.JewelsStarTBL;
		else if (m_Prop == 1 && m_Type <= JewelsBombTBL.length) act = JewelsBombTBL[m_Type - 1];
		else if (m_Prop == 3) act = CCActTBL.Clr_HEffTBL;
		else if (m_Prop == 4) act = CCActTBL.Clr_VEffTBL;
		else if (m_Prop == 6) act = CCActTBL.TimeTBL;
		if (act == null) return;
		// One layer above the jewel, with its alpha, scale and rotation, so the prop follows the
		// squash, the shrink and the hint's turn.
		CCPlayAct.ShowAct(act, cPlayAct.mXVal + cPlayAct.mSetOffX, cPlayAct.mYVal + cPlayAct.mSetOffY,
				cPlayAct.mDepth + 1, 1, 1, 1, cPlayAct.mAlpha, cPlayAct.mScaleX, cPlayAct.mScaleY,
				cPlayAct.mRotation, false, false);
	}
}
