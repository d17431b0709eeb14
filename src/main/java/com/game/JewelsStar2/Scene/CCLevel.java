/*
 * Runs the level-select scene once a frame. Main reads touch, moves the stage grid and the bottom
 * buttons, draws them in BTNMain, then lets BTNSel act on the button CCBTN reports. A chosen stage
 * or Back only records m_ExitMode and asks for the slide-out state. Scene3 requests that mode once
 * the grid is off screen, and Exit then fades to black and has CCMain switch scenes after the
 * fade. All of this runs through CCGame's globals, so the order of calls in Main decides when each
 * change takes effect.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.Text;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * Level select of the chosen world: pages of PAGEMAX stages slide in (state 32), wait for input
 * (33) and slide out (34). An open stage starts its level (mode 6); Back returns to world select.
 */
public class CCLevel implements CCObject {
	public final int MENU_BEGX = -350;
	public final int MENU_ENDX = 240;
	public final int MENU_SPEED = 24;
	public final int BACK_BEGY = 760;
	public final int BACK_ENDY = 680;
	public final int PAGEMAX = 20;
	public final int COLMAX = 4;
	/**
	 * The page buttons use the two ids just below BTN_LEVEL, so BTNSel's test of btn >= BTN_LEVEL
	 * never takes them for a stage.
	 */
	public final int BTN_PAGEUP = CCDEF.BTN_LEVEL - 2;
	public final int BTN_PAGEDOWN = CCDEF.BTN_LEVEL - 1;

	public final int STAGE_ACT = 419;
	public final int STAGE_FLASH_ACT = 420;
	public final int PAGEUP_ACT = 424;
	public final int PAGEDOWN_ACT = 425;

	public boolean m_TouchFlag;
	public int m_Menu_X;
	public int m_Back_Y;
	public int m_ExitMode;
	public int m_Page;
	public int m_LevelMax;
	public int m_StagePlayed;

	private void BTNMain() {
		// Stage buttons react only in the waiting state, not while the grid slides.
		m_TouchFlag = (CCGame.g_CurState == CCDEF.STATE_SCENE2);
		int first = m_Page * PAGEMAX;
		for (int stage = first; stage < first + PAGEMAX && stage < m_LevelMax; stage++) {
			// For example, stage 6 on page 0 sits in column 2, row 1, which puts it at x = 240 -
			// 150 + 200 = 290 and y = 310 once the grid rests.
			int x = m_Menu_X - 150 + (stage - first) % COLMAX * 100;
			int y = 220 + (stage - first) / COLMAX * 90;
			// a shut stage shows the lock and is no button
			if (!CCSave.chkStageWillOpen(CCGame.g_SelWord, stage)) {
				Gbd.canvas.writeSprite(386, x, y, 3);
				continue;
			}
			CCBTN.BTNFun(CCDEF.BTN_LEVEL + stage, STAGE_ACT, STAGE_FLASH_ACT, x, y, 3, m_TouchFlag);
			CCPUB.ShowNum(stage + 1, x, y - 8, 12, 1, CCDEF.ALIGN_MID, CCNumActTBL.LevelBNumTBL, 5);
			int rating = CCSave.getRating(stage);
			for (int star = 0; star < 3; star++) {
				Gbd.canvas.writeSprite(star < rating ? 585 : 586, x - 20 + star * 20, y + 22, 5,
						1, 1, 1, 1, 0.3f, 0.3f, 0, false, false);
			}
			if (stage == m_StagePlayed) Gbd.canvas.writeSprite(553, x, y, 4);
		}

		// The bottom buttons react only after they have fully risen to BACK_ENDY.
		boolean backTouch = m_TouchFlag && m_Back_Y == BACK_ENDY;
		if (m_Page > 0)
			CCBTN.BTNFun(BTN_PAGEUP, PAGEUP_ACT, STAGE_FLASH_ACT, 60, m_Back_Y, 5, backTouch);
		// With 45 stages, page 1 (stages 20 to 39) still shows page-down, but page 2 does not.
		if (first + PAGEMAX < m_LevelMax)
			CCBTN.BTNFun(BTN_PAGEDOWN, PAGEDOWN_ACT, STAGE_FLASH_ACT, 160, m_Back_Y, 5, backTouch);
		CCBTN.BTNFun(CCDEF.BTN_BACK, 389, 390, 380, m_Back_Y, 5, backTouch);
	}

	private void BTNSel() {
		CCBTN.BTNRun();
		int btn = CCBTN.m_ExecBTN;
		if (btn == CCDEF.BTN_BACK) {
			m_ExitMode = CCDEF.MODE_SELWORD;
			CCPUB.setGameState(CCDEF.STATE_SCENE3);
		} else if (btn == BTN_PAGEUP) {
			m_Page--;
		} else if (btn == BTN_PAGEDOWN) {
			m_Page++;
		} else if (btn >= CCDEF.BTN_LEVEL) {
			// The button id minus BTN_LEVEL is the zero-based stage that BTNMain used to build
			// that id.
			CCGame.g_GameStage = btn - CCDEF.BTN_LEVEL;
			m_ExitMode = CCDEF.MODE_RUN;
			CCPUB.setGameState(CCDEF.STATE_SCENE3);
		}
		// Clearing the result means one press acts on only one frame.
		CCBTN.m_ExecBTN = -1;
	}

	private void Exit() {
		// Exit does nothing until another mode is requested. The first call starts the fade, and
		// later calls wait for CCMain to set g_IsViewDark.
		if (CCGame.g_CurMode == CCGame.g_NexMode) return;
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) ViewDark();
		if (CCGame.g_IsViewDark) CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
	}

	private void Main() {
		synchronized (this) {
			// onTouchEvent writes the touch data under the same lock, so this read sees a whole
			// event.
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		switch (CCGame.g_CurState) {
		case CCDEF.STATE_SCENE1: Scene1(); break;
		case CCDEF.STATE_SCENE3: Scene3(); break;
		default: break;
		}
		Gbd.canvas.writeSprite(422, 240, 0, 5);
		Gbd.canvas.writeSprite(391, 240, 120, 5);
		BTNMain();
		BTNSel();
		CCAd.Ad();
		// A state requested this frame takes effect only here, after BTNMain has already drawn
		// with the old state.
		CCPUB.ExecGameState();
		CCMedia.MediaContrl();
		Exit();
	}

	private void Scene1() {
		// getOffset caps the last step, so both positions land exactly on their end values; the
		// equality tests below rely on this.
		m_Back_Y += CCPUB.getOffset(m_Back_Y, BACK_ENDY, CCPUB.getDeltaTime_H(MENU_SPEED));
		m_Menu_X += CCPUB.getOffset(m_Menu_X, MENU_ENDX, CCPUB.getDeltaTime_H(MENU_SPEED));
		if (m_Menu_X == MENU_ENDX) CCPUB.setGameState(CCDEF.STATE_SCENE2);
	}

	private void Scene3() {
		m_Back_Y += CCPUB.getOffset(m_Back_Y, BACK_BEGY, CCPUB.getDeltaTime_H(MENU_SPEED));
		m_Menu_X += CCPUB.getOffset(m_Menu_X, MENU_BEGX, CCPUB.getDeltaTime_H(MENU_SPEED));
		// The mode is requested only once the grid is fully off screen.
		if (m_Menu_X == MENU_BEGX) CCPUB.setGameMode(m_ExitMode);
	}

	private void ViewDark() {
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}

	private void ViewOpen() {
		CCPUB.loadText(Text.MENUB_SCR, 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
	}

	/**
	 * Opens at the page of the first stage the world has no score for.
	 */
	public void Init() {
		m_Menu_X = MENU_BEGX;
		m_Back_Y = BACK_BEGY;
		CCGame.g_RunTime = 0;
		CCGame.g_CurState = CCDEF.STATE_SCENE1;
		CCGame.g_NexState = CCDEF.STATE_SCENE1;
		// Marking the requested mode as current keeps Exit idle until a new request comes.
		CCGame.g_CurMode = CCGame.g_NexMode;
		m_LevelMax = CCSave.getWorldLevelMax(CCGame.g_SelWord);
		m_StagePlayed = CCSave.getStagePlayed(CCGame.g_SelWord);
		// For example, a played stage index of 23 opens page 1.
		m_Page = m_StagePlayed / PAGEMAX;
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		ViewOpen();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		// The Back key is passed to CCBTN under the Back button's id rather than handled here.
		CCBTN.ExecBTN(CCDEF.BTN_BACK);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		synchronized (this) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) CCTouch.TouchDown_W(x, y);
			else if (event.getAction() == MotionEvent.ACTION_MOVE) CCTouch.TouchMove_W(x, y);
			else if (event.getAction() == MotionEvent.ACTION_UP) CCTouch.TouchUp_W(x, y);
		}
		return false;
	}

	public void onUpdate(float deltaTime) {
		Main();
	}
}
