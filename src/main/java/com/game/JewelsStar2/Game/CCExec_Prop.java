/*
 * Executes the special jewel props: a 3x3 bomb, a row clear, a column clear, the magic hand-off
 * and the time bonus effect. Each clearing method zeroes the source jewel's m_Prop so it does not
 * fire again, and copies the source's combo onto every cell it clears. Cleared cells are queued
 * with SetJewelsClr1, and a visual effect message is sent through CCGameRenderer.cMSG.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_Prop {
	public CCMaze cMaze;
	
	public CCExec_Prop(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
	/**
	 * Skips cells off the map, cells that ClrScrAttr handled, and cells that chkClrValid rejects.
	 */
	private void BombJewelsSub(int atR, int atC, int atCombo) {
		if (atR < 0 || atR >= CCMaze.m_Map_R) return;
		if (atC < 0 || atC >= CCMaze.m_Map_C) return;
		if (CCExec_Scr.ClrScrAttr(atR, atC)) return;
		if (chkClrValid(atR, atC)) {
			CCExec_Score.setJewelsCombo(atR, atC, atCombo);	//set combo
			CCMaze.SetJewelsClr1(atR, atC, 0);
		}
	}
	/**
	 * Clears the centre and its eight neighbours. The centre also goes through BombJewelsSub after
	 * being flagged 0x200.
	 */
	public void BombJewels(int atR, int atC) {
		int t_CX = CCMaze.getCell_CX(atC);
		int t_CY = CCMaze.getCell_CY(atR);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_BOMB, 0, 0, 0, t_CX, t_CY);
		CCMaze.cJewels[atR][atC].m_Prop = 0;	
		CCMaze.cJewels[atR][atC].m_Flag |= 0x200; //set clear null type.
		int t_Combo = CCMaze.cJewels[atR][atC].m_Combo;
		CCExec_Score.setJewelsCombo(atR, atC, t_Combo);	//set combo
		BombJewelsSub(atR - 1, atC - 1, t_Combo);
		BombJewelsSub(atR - 1, atC + 0, t_Combo);
		BombJewelsSub(atR - 1, atC + 1, t_Combo);
		BombJewelsSub(atR + 0, atC - 1, t_Combo);
		BombJewelsSub(atR + 0, atC + 0, t_Combo);
		BombJewelsSub(atR + 0, atC + 1, t_Combo);
		BombJewelsSub(atR + 1, atC - 1, t_Combo);
		BombJewelsSub(atR + 1, atC + 0, t_Combo);
		BombJewelsSub(atR + 1, atC + 1, t_Combo);
	}
	/**
	 * If no free type exists, getExecType returns -1 and setMagicExec leaves the jewel unchanged
	 * apart from its zeroed prop.
	 */
	public void MagicJewels(int atR, int atC) {
		CCMaze.cJewels[atR][atC].m_Prop = 0;
		
		CCExec_Score.setJewelsCombo(atR, atC, CCMaze.cJewels[atR][atC].m_Combo);

		int t_Type = cMaze.cMagic.getExecType();
		cMaze.cMagic.setMagicExec(CCMaze.cJewels[atR][atC], t_Type);
	}
	public void TimeJewels(int atR, int atC) {
		int t_CX = CCMaze.getCell_CX(atC);
		int t_CY = CCMaze.getCell_CY(atR);
		// Sends three bonus effects: one at the centre and two offset 16 along the diagonal in
		// both directions.
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_PRIZETIME, 0, 0, 0, t_CX + 0, t_CY + 0);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_PRIZETIME, 0, 0, 0, t_CX + 16, t_CY - 16);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_PRIZETIME, 0, 0, 0, t_CX - 16, t_CY + 16);
	}
	/**
	 * A cell can be cleared only if getCellType returns a type other than -1 and its control state
	 * is 3 or 5.
	 */
	public boolean chkClrValid(int atR, int atC) {
		int t_Type = CCMaze.getCellType(atR, atC, false, false);
		if (t_Type == -1) {	
			return false;	
		}
		int t_Ctrl = CCMaze.getCellCtrl(atR, atC);
		return (t_Ctrl == 3 || 
				t_Ctrl == 5);
	}
	public void setClear_H(int atR, int atC) {
		CCMaze.cJewels[atR][atC].m_Prop = 0;

		int t_Combo = CCMaze.cJewels[atR][atC].m_Combo;
		CCExec_Score.setJewelsCombo(atR, atC, t_Combo);	//set combo
		// Walks the whole row from column 0, including the source cell.
		for (int c = 0; c < CCMaze.m_Map_C; c++) {
			if (CCExec_Scr.ClrScrAttr(atR, c)) {
				continue;
			}
			if (chkClrValid(atR, c)) {
				CCExec_Score.setJewelsCombo(atR, c, t_Combo);	//set combo
				CCMaze.SetJewelsClr1(atR, c, 0);
			}
		}
		// The effect spans the row between its left and right valid bounds.
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLR_H, 
				cMaze.cScrMap.getCellValid_L(atR), 
				cMaze.cScrMap.getCellValid_R(atR), 
	    		0, CCMaze.getCell_CX(atC), CCMaze.getCell_CY(atR));
	}
	public void setClear_V(int atR, int atC) {
		CCMaze.cJewels[atR][atC].m_Prop = 0;

		int t_Combo = CCMaze.cJewels[atR][atC].m_Combo;
		CCExec_Score.setJewelsCombo(atR, atC, t_Combo);	// set combo
		for (int r = 0; r < CCMaze.m_Map_R; r++) {
			if (CCExec_Scr.ClrScrAttr(r, atC)) {
				continue;
			}
			if (chkClrValid(r, atC)) {
				CCExec_Score.setJewelsCombo(r, atC, t_Combo);	//set combo
				CCMaze.SetJewelsClr1(r, atC, 0);
			}
		}
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLR_V,
				cMaze.cScrMap.getCellValid_U(atC, 0), 
				cMaze.cScrMap.getCellValid_D(atC, CCMaze.m_Map_R - 1), 
	    		0, CCMaze.getCell_CX(atC), CCMaze.getCell_CY(atR));
	}
}
