/*
 * Handles the player swapping two adjacent jewels in the maze grid. TouchCtrl turns presses and
 * drags into AddSwap calls, which store a selected cell in a two-slot SwapBuff. Once a
 * neighbouring cell is chosen, AddSwap marks both jewels with ctrl 4 and records the direction.
 * Each frame Run drives SwapExec, which slides the pair toward each other, then exchanges them in
 * the maze and checks for a run of three; if there is none, the pair is flagged S_SWAP2 for
 * another pass. The grid array is the same one CCMaze exposes statically.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**交換執行
 */
public class CCExec_Swap {

	/** 0:None 1:Sel_ctrl 2:swap1 3:swap2*/
	public static final int S_NULL = 0;
	/**
	 * A slot in S_SEL holds only its first cell (R1, C1) and waits for a neighbour.
	 */
	public static final int S_SEL = 1;/**選擇*/
	public static final int S_SWAP1 = 2;/**確定位置 互換*/
	/**
	 * When an S_SWAP2 pass reaches its end, the slot is cleared instead of being checked for
	 * matches.
	 */
	public static final int S_SWAP2 = 3;/**確定位置 不互換*/

	/**
	 * SwapBuff has S_R slots, each with S_C ints addressed by the SWAP_* indices below.
	 */
	public static final int S_R = 2;
	public static final int S_C = 6;

	/**
	 * Direction codes run from the first cell to the second; chkNext returns -1 when the cells are
	 * not orthogonal neighbours.
	 */
	public static final int POS_LR = 1;/**左到右*/
	public static final int POS_RL = 2;/**右到左*/
	public static final int POS_UD = 3;/**上到下*/
	public static final int POS_DU = 4;/**下到上*/

	public static final int SWAPSPEED = 5;

	/*SWAPBUFF INDEX*/
	public static final int SWAP_F = 0;
	public static final int SWAP_POS = 1;
	public static final int SWAP_R1 = 2;
	public static final int SWAP_C1 = 3;
	public static final int SWAP_R2 = 4;
	public static final int SWAP_C2 = 5;

	/**
	 * Scratch cell coordinates shared by SwapExec, SwapPropExec and AddSwap; SwapPropExec reads
	 * the values SwapExec loaded just before calling it.
	 */
	public int m_R1, m_C1, m_R2, m_C2;

	public int[][] SwapBuff = new int[S_R][S_C];/*專門用於控制交換用 儲存的buff*/
	/**
	 * The slot AddSwap writes next; it stays in 0..1 because of the modulo at the end of AddSwap.
	 */
	public int m_SwapIdx;
	public int m_TouchX, m_TouchY;

	public int C, R;
	public int m_Pos;		/*移動的方向*/
	/**
	 * m_Count accumulates time for the pulsing selection highlight, and m_scale is the resulting
	 * sprite scale.
	 */
	public float m_Count, m_scale;

	public CCMaze cMaze;

	public CCJewels[][] cJewels;


	public CCExec_Swap(CCMaze cMaze){
		this.cJewels = CCMaze.cJewels;
		this.cMaze = cMaze;
	}

	/**交換執行 */
	private void SwapExec(){
		// Both slots are visited every frame; a slot whose first cell is empty or whose flag is
		// S_NULL is cleared and skipped.
		for (int i = 0; i < SwapBuff.length; i++) {
			int flag = SwapBuff[i][SWAP_F];
			m_R1 = SwapBuff[i][SWAP_R1];
			m_C1 = SwapBuff[i][SWAP_C1];
			m_R2 = SwapBuff[i][SWAP_R2];
			m_C2 = SwapBuff[i][SWAP_C2];

			if(cJewels[m_R1][m_C1] == null){
				InitSwap_R(i);
				continue;
			}

			if(flag == S_NULL){
				InitSwap_R(i);
				continue;
			}

			if(flag == S_SEL){
				// A pending selection is dropped once the maze no longer reports control state 3
				// for its cell.
				if(CCMaze.getCellCtrl(m_R1, m_C1) != 3 ){
					InitSwap_R(i);
					continue;
				}
			}else if(flag == S_SWAP1 || flag == S_SWAP2){
				if(cJewels[m_R2][m_C2] == null){
					InitSwap_R(i);
					continue;
				}
			}

			if(flag == S_SWAP1 || flag == S_SWAP2){	/*開始進行交換 S_SWAP1 && S_SWAP2*/
				int tmpPos = SwapBuff[i][SWAP_POS];
				boolean end = false;

				// Each frame the two jewels move by the same delta-scaled step in opposite
				// directions, and the pass ends when the first jewel crosses the centre of the
				// second cell.
				switch(tmpPos){
					case POS_LR:
						cJewels[m_R1][m_C1].cPlayAct.mXVal += CCPUB.getDeltaTime_H(SWAPSPEED);	/*本身往右移動*/
						cJewels[m_R2][m_C2].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(SWAPSPEED);	/*交換者則是往左的動作*/

						/*判斷 cJewels 是否大於 目標 X 如果 它出去了 就通知結束*/
						if(cJewels[m_R1][m_C1].cPlayAct.mXVal > CCMaze.getCell_CX(m_C2)){
							end = true;
						}
						break;
					case POS_RL:
						cJewels[m_R1][m_C1].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(SWAPSPEED);
						cJewels[m_R2][m_C2].cPlayAct.mXVal += CCPUB.getDeltaTime_H(SWAPSPEED);

						if(cJewels[m_R1][m_C1].cPlayAct.mXVal < CCMaze.getCell_CX(m_C2)){
							end = true;
						}
						break;
					case POS_UD:
						cJewels[m_R1][m_C1].cPlayAct.mYVal += CCPUB.getDeltaTime_H(SWAPSPEED);
						cJewels[m_R2][m_C2].cPlayAct.mYVal -= CCPUB.getDeltaTime_H(SWAPSPEED);

						if(cJewels[m_R1][m_C1].cPlayAct.mYVal > CCMaze.getCell_CY(m_R2)){
							end = true;
						}
						break;
					case POS_DU:
						cJewels[m_R1][m_C1].cPlayAct.mYVal -= CCPUB.getDeltaTime_H(SWAPSPEED);
						cJewels[m_R2][m_C2].cPlayAct.mYVal += CCPUB.getDeltaTime_H(SWAPSPEED);

						if(cJewels[m_R1][m_C1].cPlayAct.mYVal < CCMaze.getCell_CY(m_R2)){
							end = true;
						}
						break;
				}/*End Switch*/

				// Both jewels are set back to ctrl 3 after the grid exchange so that
				// getJewelsTypeB, which ignores any cell whose m_Ctrl is not 3, counts them in
				// chkSwapResult.
				if(end){
					if(CCExec_Help.isHelp()){
						CCExec_Help.setFlag(false);
					}

					cMaze.SwapCell_B(m_R1, m_C1, m_R2, m_C2);
					cJewels[m_R1][m_C1].setJewelsCtrl(3);
					cJewels[m_R2][m_C2].setJewelsCtrl(3);

					// Swaps involving a magic jewel skip the match check and free the slot at
					// once.
					if(SwapPropExec(i)){	/*有具有道具交換功能 Return < True > **/
						Swapcondition(i);
						continue;
					}

					/*狀況*/
					CCMaze.m_IschkClr = true;
					if(flag == S_SWAP1){/*有消除 */
						boolean tmpClr1 = chkSwapResult(m_R1, m_C1);
						boolean tmpClr2 = chkSwapResult(m_R2, m_C2);
						if(tmpClr1){
							// Bit 0x100 is set on each jewel whose new position completes a run.
							cJewels[m_R1][m_C1].m_Flag |= 0x100;
						}
						if(tmpClr2){
							cJewels[m_R2][m_C2].m_Flag |= 0x100;
						}

						/*可消除*/
						if(tmpClr1 || tmpClr2){
							Swapcondition(i);
						}else{
							/*不可消除*/
							cJewels[m_R1][m_C1].setJewelsCtrl(4);
							cJewels[m_R2][m_C2].setJewelsCtrl(4);
							SwapBuff[i][SWAP_F] = S_SWAP2;
							CCMedia.PlaySound(CCMedia.SFX_UNSWAP);
						}

					}else if(flag == S_SWAP2){/*沒消除*/
						// The S_SWAP2 pass has finished, so the slot is freed.
						InitSwap_R(i);
					}
				}/*End P_SWAP*/
			}
		}/*End SwapBuff For*/
	}/*End SwapExec*/

	/*道具狀態交換*/
	private boolean SwapPropExec(int idx){
		int tmpjt1 = cJewels[m_R1][m_C1].m_Type;
		int tmpjt2 = cJewels[m_R2][m_C2].m_Type;
		int P1 = cJewels[m_R1][m_C1].m_Prop;
		int P2 = cJewels[m_R2][m_C2].m_Prop;
		CCJewels.IsProp(P1);	/*是否為道具*/
		CCJewels.IsProp(P2);
		boolean res = false;

		// With two magic jewels, each takes cMagic's current exec type and is marked for a full
		// clear; with one, it takes the type of the other cell; the result is true in all three
		// cases.
		if(tmpjt1 == CCHelpTBL.T_MAGIC && tmpjt2 == CCHelpTBL.T_MAGIC){
			/*魔術方塊 + 魔術方塊*/
			cMaze.cMagic.setMagicExec(
					cJewels[m_R1][m_C1], cMaze.cMagic.getExecType());
			cMaze.cMagic.setMagicExec(
					cJewels[m_R2][m_C2], cMaze.cMagic.getExecType());
			cJewels[m_R1][m_C1].cMagic.MIsAllClear = true;
			cJewels[m_R2][m_C2].cMagic.MIsAllClear = true;

			res = true;
		}else if(tmpjt1 == CCHelpTBL.T_MAGIC){
			/*第一個魔術方塊*/
			cMaze.cMagic.setMagicExec(
					cJewels[m_R1][m_C1],
					CCMaze.getCellType(m_R2, m_C2, false, false));
			res = true;
		}else if(tmpjt2 == CCHelpTBL.T_MAGIC){
			/*第二個魔術方塊*/
			cMaze.cMagic.setMagicExec(
					cJewels[m_R2][m_C2],
					CCMaze.getCellType(m_R1, m_C1, false, false));
			res = true;
		}

		return res;
	}

	/**用來顯示交換提示 */
	private void SwapShow(){
		if(SwapBuff[m_SwapIdx][SWAP_F] == S_SEL){
			R = SwapBuff[m_SwapIdx][SWAP_R1];
			C = SwapBuff[m_SwapIdx][SWAP_C1];

			// The highlight pulses between 1.0 and 0.9 as a triangle wave; for example m_Count
			// 0.05 gives 0.95 and 0.1 gives 0.9.
			m_Count += CCPUB.getDeltaTime_H(0.005f);
			m_scale = Math.abs(m_Count%0.2f - 0.1f) - 0.1f + 1.0f;

			Gbd.canvas.writeSprite(553,
					cJewels[R][C].cPlayAct.mXVal,
				    cJewels[R][C].cPlayAct.mYVal,
				    3, 1, 1, 1, 1, m_scale, m_scale, 0,
					false, false);
		}
	}/*End SwapShow*/

	/**觸發配對並且交換定位置的狀態 */
	private void Swapcondition(int idx){
		// At present this only frees the slot.
		InitSwap_R(idx);
	}/*End Swapcondition*/

	/*觸控偵測*/
	private void TouchCtrl(){
		// When m_IsTouch is false, input for this frame is skipped and the flag is set again
		// below, so clearing it elsewhere blocks exactly one frame.
		if(CCMaze.m_IsTouch){
			if(CCTouch.chkTouchDown()){
				m_TouchX = CCTouch.getTouchDown_X();
				m_TouchY = CCTouch.getTouchDown_Y();
				this.AddSwap(CCTouch.TOUCHDOWN,
							CCMaze.getCell_Row(m_TouchY),
							CCMaze.getCell_Col(m_TouchX) );
			}

			if(CCTouch.chkTouchMove()){
				m_TouchX = CCTouch.getTouchMove_X();
				m_TouchY = CCTouch.getTouchMove_Y();
				this.AddSwap(CCTouch.TOUCHMOVE,
							CCMaze.getCell_Row(m_TouchY),
							CCMaze.getCell_Col(m_TouchX) );
			}
		}
		CCMaze.m_IsTouch = true;
	}/*End TouchCtrl*/

	/**主要在進行交換 方格的設計
	 * @param r	    : 行
	 * @param c	    : 列	 */
	public void AddSwap(int T, int r, int c){
		// While help is active, only the cell positions accepted by the help check can be used.
		if(CCExec_Help.isHelp()){
			if(!cMaze.cHelp.chkPos(r, c)){
				return;
			}
		}

		int tmpf = SwapBuff[m_SwapIdx][SWAP_F];
		if( tmpf == S_NULL){
			// A move event (T == TOUCHMOVE) cannot start a selection; only a press can.
			if(T == CCTouch.TOUCHMOVE){
				return;
			}else{
				if( getJewelsTypeA(r, c) == -1){
					return;
				}

				if(CCJewels.IsNoCtrl(CCMaze.cJewels[r][c].m_Type)){
					return;
				}

				/*儲存起來 並且進行狀態的變換*/
				SwapBuff[m_SwapIdx][SWAP_F] = S_SEL;
				SwapBuff[m_SwapIdx][SWAP_R1] = r;
				SwapBuff[m_SwapIdx][SWAP_C1] = c;
			}
		}else if( tmpf == S_SEL ){	/*已經選擇到要交換的了*/
			/*儲存R1, C1資料*/
			m_R1 = SwapBuff[m_SwapIdx][SWAP_R1];
			m_C1 = SwapBuff[m_SwapIdx][SWAP_C1];

			// chkArea pulls a drag that lands two cells away back by one; for example, from column
			// 3 to 5 gives 4. Longer distances are left unchanged, and chkNext then rejects them.
			m_R2 = chkArea(m_R1, r);
			m_C2 = chkArea(m_C1, c);

			if(getJewelsTypeA(m_R2, m_C2) == -1){
				return;
			}

			if(CCJewels.IsNoCtrl(CCMaze.cJewels[m_R2][m_C2].m_Type)){
				return;
			}

			m_Pos = chkNext(m_R1, m_C1, m_R2, m_C2);
			if(cJewels[m_R1][m_C1] == null){
				m_Pos = -1;	/*交換的那一個J 已經不見 而目前的J不允許*/
			}

			// The slot index advances so that a new selection can start while this pair animates.
			if(m_Pos != -1){
				SwapBuff[m_SwapIdx][SWAP_F] = S_SWAP1;
				SwapBuff[m_SwapIdx][SWAP_R2] = m_R2;
				SwapBuff[m_SwapIdx][SWAP_C2] = m_C2;
				SwapBuff[m_SwapIdx][SWAP_POS] = m_Pos;

				cJewels[m_R1][m_C1].setJewelsCtrl(4);
				cJewels[m_R2][m_C2].setJewelsCtrl(4);
				m_SwapIdx++;
			}else{
				// When the cells are not adjacent, the selection moves to the new cell.
				SwapBuff[m_SwapIdx][SWAP_F] = S_SEL;
				SwapBuff[m_SwapIdx][SWAP_R1] = m_R2;
				SwapBuff[m_SwapIdx][SWAP_C1] = m_C2;
			}

		}/*End SelSwap */

		m_SwapIdx %= 2;	/*限制buff數量*/
	}/*End AddSwap*/

	/**初始化 */
	public void Init(){
		m_SwapIdx = 0;
		for(R=0; R<SwapBuff.length; R++){
			InitSwap_R(R);
		}
	}/*End Init*/

	/**初始化 */
	public void InitSwap_R(int R){
		// Only the flag is reset; the stale coordinates are ignored because every reader checks
		// the flag first.
		SwapBuff[R][SWAP_F] = S_NULL;
	}/*End InitSwap_R*/

	/**更新 */
	public void Run(){

		// While a touch delay is pending, input, swap animation and the selection highlight are all paused.
		if(CCMaze.m_TouchDly > 0){
			// Input, swap animation and highlight wait until the delay counts down through delta
			// time.
			CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H(1);
		}else{
			this.TouchCtrl();
			this.SwapExec();
			this.SwapShow();
		}
	}/*End Run*/

	public boolean chkSwapResult(int R, int C){
		// A type of -1 or a type that cannot match never forms a run; the vertical check below
		// follows the same contiguity rule as the horizontal one.
		int tmpjt = CCMaze.getCellType(R, C, true, false);
		int tmpC = 0;
		int tmpR = 0;

		if(tmpjt == -1){
			return false;
		}

		if(CCJewels.IsNoMatch(tmpjt)){
			return false;
		}

		/*橫*/
		tmpC = 1;
		// The cell two to the left is checked only when the first left neighbour matched, so the
		// run stays contiguous. For example, the types A A X A give a count of 4 for the X cell if
		// X equals A.
		tmpC = (this.getJewelsTypeB(R, C - 1) == tmpjt)? (tmpC+1):tmpC;
		if(tmpC == 2){
			tmpC = (this.getJewelsTypeB(R, C - 2) == tmpjt)? (tmpC+1):tmpC;
		}
		if(this.getJewelsTypeB(R, C + 1) == tmpjt){
			tmpC++;
			tmpC = (this.getJewelsTypeB(R, C + 2) == tmpjt)? (tmpC+1):tmpC;
		}
		if(tmpC >= 3){
			return true;
		}

		/*直*/
		tmpR = 1;
		tmpR = (this.getJewelsTypeB(R-1, C) == tmpjt)? (tmpR+1):tmpR;
		if(tmpR == 2){
			tmpR = (this.getJewelsTypeB(R-2, C) == tmpjt)? (tmpR+1):tmpR;
		}
		if(this.getJewelsTypeB(R+1, C) == tmpjt){
			tmpR++;
			tmpR = (this.getJewelsTypeB(R+2, C) == tmpjt)? (tmpR+1):tmpR;
		}
		if(tmpR >= 3){
			return true;
		}

		return false;
	}

	/**
	 * Both getters return -1 unless the cell has a type and its jewel's m_Ctrl is 3; they differ
	 * only in the last argument passed to getCellType.
	 */
	public int getJewelsTypeA(int R, int C){
		int tmpjt = CCMaze.getCellType(R, C, true, true);
		if(tmpjt == -1){
			return -1;
		}

		if(CCMaze.cJewels[R][C].m_Ctrl != 3){
			return -1;
		}

		return CCMaze.cJewels[R][C].m_Type;
	}

	public int getJewelsTypeB(int R, int C){
		int tmpjt = CCMaze.getCellType(R, C, true, false);
		if(tmpjt == -1){
			return -1;
		}

		if(CCMaze.cJewels[R][C].m_Ctrl != 3){
			return -1;
		}

		return CCMaze.cJewels[R][C].m_Type;
	}

	/**檢查角度*/
	private int chkArea(int from, int to){
		int result = to;
		if(from == to-2){
			result--;
		}else if(from == to+2){
			result++;
		}
		return result;
	}

	/**確認點位 return 方向 */
	private int chkNext(int R1, int C1, int R2, int C2){
		// Diagonal or more distant pairs fall through to -1.
		if( (C1+1 == C2) && (R1 == R2) ){
			return POS_LR;
		}

		if( (C1 == C2+1) && (R1 == R2) ){
			return POS_RL;
		}

		if( (C1 == C2) && (R1+1 == R2) ){
			return POS_UD;
		}

		if( (C1 == C2) && (R1 == R2+1) ){
			return POS_DU;
		}

		return -1;
	}



}
