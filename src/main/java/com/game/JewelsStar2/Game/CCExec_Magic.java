/*
 * Runs the magic jewel. setMagicExec binds a target jewel type to the jewel. Run then finds each
 * magic jewel in control state 5 every frame, and MagicRun clears one matching jewel per interval
 * until none are left. m_MagicExecType is a bitmask shared by all magic jewels, so a type already
 * being cleared by one jewel is not picked by another. When no targets remain, chkAllClear may
 * switch to a fresh type; otherwise setMagicEnd finishes the jewel and resets the mask.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_Magic {
	//法术执行顺序
	public static final int[] PropTBL = new int[] { 
		3, 4, 1
	};

	public static final int MAGIC_CTRLDLY = 50;		//法术闪烁间隔(1/30)
	public static final int MAGIC_ExecDLY = 10;		//法术执行间隔
	
	public CCMaze cMaze;
	public int m_MagicExecType;
	
	/**
	 * Per-jewel magic state. An MType of -1 means no target type is bound, and MagicRun then
	 * clears nothing.
	 */
	public static class CCMagic {
		public int MType;		//法术类型(select)
		public int MOldType;	//原宝石类型（当宝石被魔法宝石清除时，则魔法宝石变为该类型）
		public int MDly;		//execute
		public boolean MIsAllClear;
		public CCMagic() {
			Init();
		}
		public void Init() {
			MType = -1;
			MDly = 0;
			MOldType = 1;
			MIsAllClear = false;
		}
	}
	public CCExec_Magic(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
	/**
	 * Applies only to MIsAllClear jewels. It releases the finished type's bit and binds the next
	 * unclaimed type on the board, and returns false when there is none so that MagicRun ends the
	 * magic.
	 */
	private boolean chkAllClear(CCJewels atJewels) {
		if (!atJewels.cMagic.MIsAllClear)
			return false;
		
		clrExecType(atJewels.cMagic.MType);
		int curType = getExecType();
		if (curType != -1) {
			setMagicExec(atJewels, curType);
			return true;
		}
		return false;
	}
	public void Init() {
		m_MagicExecType = 0;
	}
	/**
	 * The touch, fall and make delays are held at MAGIC_CTRLDLY on every call to keep the board
	 * still. MDly then counts down, and only when it reaches zero, once per MAGIC_ExecDLY, is a
	 * single jewel cleared.
	 */
	public void MagicRun(CCJewels atJewels) {
		CCMaze.m_TouchDly = MAGIC_CTRLDLY;
		CCMaze.m_FallDly = MAGIC_CTRLDLY;
		CCMaze.m_MakeDly = MAGIC_CTRLDLY;
		atJewels.cMagic.MDly -= CCPUB.getDeltaTime_H(1);
		if (atJewels.cMagic.MDly > 0) {
			return;
		}
		atJewels.cMagic.MDly = MAGIC_ExecDLY;
		
		// scan the 10 x 8 board starting from a random cell
		int t_Base_R = CCPUB.Random(10);
		int t_Base_C = CCPUB.Random(8);
		int t_Type = -1;
		int t_R, t_C;
		
		
		if (atJewels.cMagic.MType == -1) 
			return;
		
		// The scan wraps from the random base. For example, base row 7 visits rows 7, 8, 9, 0 to
		// 6, so each of the 80 cells is checked once but the first match varies.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 8; j++) {
				t_R = (i + t_Base_R) % 10 + CCMaze.m_Beg_R;
				t_C = (j + t_Base_C) % 8 + CCMaze.m_Beg_C;
				t_Type = CCMaze.getCellType(t_R, t_C, true, false);
				
				if (t_Type == atJewels.cMagic.MType && CCMaze.getCellCtrl(t_R, t_C) == 3) {	//发现标记
					CCMaze.cJewels[t_R][t_C].m_Flag |= 0x200;
					CCExec_Score.setJewelsCombo(t_R, t_C, atJewels.m_Combo);
					CCMaze.SetJewelsClr1(t_R, t_C, 0);
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_BLITZ_A, t_R, t_C);
					return;
				}
			}
		}
		if (chkAllClear(atJewels)) 
			return;
		
		Init();
		setMagicEnd(atJewels);
		return;
	}
	public void Run() {
		for (int i = CCMaze.m_Beg_R; i < CCMaze.m_Map_R; i++) {
			for (int j = CCMaze.m_Beg_C; j < CCMaze.m_Map_C; j++) {
				if (CCMaze.cJewels[i][j] == null || 
					CCMaze.cJewels[i][j].cMagic == null) {
					continue;
				}
				if (CCMaze.cJewels[i][j].m_Type == CCHelpTBL.T_MAGIC &&
					CCMaze.cJewels[i][j].m_Ctrl == 5) {
					MagicRun(CCMaze.cJewels[i][j]);
				}
			}
		}
	}
	public void clrExecType(int atType) {
		if (atType == -1) {
			return;
		}
		m_MagicExecType &= ~(0x01 << atType);
	}
	/**
	 * Picks a random type present on the board in control state 3 whose mask bit is clear. Returns
	 * -1 when no such type is left.
	 */
	public int getExecType() {
		int t_Base_R = CCPUB.Random(10);
		int t_Base_C = CCPUB.Random(8);
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 8; j++) {
				int t_R = (i + t_Base_R) % 10 + CCMaze.m_Beg_R;
				int t_C = (j + t_Base_C) % 8 + CCMaze.m_Beg_C;
				int t_Type = CCMaze.getCellType(t_R, t_C, true, false);
				if (t_Type == -1)
					continue;
				int t_Ctrl = CCMaze.getCellCtrl(t_R, t_C);
				if (t_Ctrl == 3 && (m_MagicExecType & (0x01 << t_Type)) == 0x00) {
					return t_Type;
				}
			}
		}
		return -1;
	}
	public void setExecType(int atType) {
		if (atType == -1) {
			return;
		}
		m_MagicExecType |= 0x01 << atType;
	}
	public void setMagic(CCJewels atJewels) {
		atJewels.cMagic = new CCMagic();
		atJewels.m_Prop = 5;
		atJewels.cPlayAct.mDepth = 2;
	}
	/**
	 * Sends the clear effect at the jewel's position and zeroes m_Clear1Dly. Init then clears
	 * every bit in the mask, not just this jewel's.
	 */
	public void setMagicEnd(CCJewels atJewels) {
		clrExecType(atJewels.cMagic.MType);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLEAR, atJewels.cMagic.MType, 0, 0, 
				(int)atJewels.getX(), (int)atJewels.getY());
		
		atJewels.m_Clear1Dly = 0;
		
		Init();
	}
	/**
	 * Does nothing for -1 or for a jewel that is not T_MAGIC. Otherwise, control 5 lets Run pick
	 * the jewel up, and the type's bit is claimed.
	 */
	public void setMagicExec(CCJewels atJewels, int atExecType) {
		if (atExecType == -1) {
			return;
		}
		if (atJewels.m_Type != CCHelpTBL.T_MAGIC) {
			return;
		}
		atJewels.m_Ctrl = 5;
		atJewels.m_Prop = 0;
		atJewels.m_Clear1Dly = 1000;			// Must Bigger than MaxTime
		atJewels.cMagic.MType = atExecType;
		atJewels.m_Combo = CCExec_Combo.getComboCount();
		atJewels.m_Score = 50;
		
		setExecType(atExecType);
	}
}
