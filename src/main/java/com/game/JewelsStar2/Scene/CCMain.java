package com.game.JewelsStar2.Scene;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Game.CCMark;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Owns the scenes and runs the one that CCDEF's MODE_ value names. A scene asks for another mode
 * by fading out; once the fade has had FadeDLY seconds, g_IsViewDark lets it call setMode.
 */
public class CCMain {

	public CCActEff cEff = new CCActEff();
	public CCMenu cMenu = new CCMenu(cEff);
	public CCWorld cWorld = new CCWorld();
	public CCLevel cLevel = new CCLevel();
	public CCRun cRun = new CCRun(cEff);

	public CCObject cScene;
	public float m_FadeTime;

	public void init() {
		CCSave.LoadData();
		CCMedia.InitSound();
		CCMedia.setMediaState();
		CCGame.g_NexMode = CCDEF.MODE_MENU;
		// g_NexMode is set to match first, so the scene's Exit sees no change pending.
		setMode(CCDEF.MODE_MENU);
	}

	public void setMode(int mode) {
		CCGame.g_GameMode = mode;
		// Reset so the new scene's Exit waits for a fade of its own.
		CCGame.g_IsViewDark = false;
		switch (mode) {
		case CCDEF.MODE_MENU:
			cMenu.Init();
			cScene = cMenu;
			break;
		case CCDEF.MODE_SELWORD:
			cWorld.Init();
			cScene = cWorld;
			break;
		case CCDEF.MODE_LEVEL:
			cLevel.Init();
			cScene = cLevel;
			break;
		// CCRun picks its own music
		case CCDEF.MODE_RUN:
			cRun.Init();
			cScene = cRun;
			// return skips the shared music below.
			return;
		case CCDEF.MODE_RUN_RES:
			cRun.Resume();
			cScene = cRun;
			return;
		case CCDEF.MODE_EXIT:
			// Marks the mode current, so no scene asks for a switch again while the activity
			// finishes.
			CCGame.g_CurMode = mode;
			((Activity) Gbd.app).finish();
			return;
		}
		CCMedia.PlayGameMusic(false);
	}

	public void onDrawFrame() {
		ViewDarkCtrl();
		cScene.onUpdate(CCTimer.getDeltaTime());
		// Drawn after the scene in every mode; Run draws only while the mark is visible.
		CCMark.Run();
	}

	/**
	 * The fade counts the frame's time, read before the scene runs.
	 */
	private void ViewDarkCtrl() {
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) {
			// Reset whenever no fade runs, so each fade counts from 0.
			m_FadeTime = 0;
			return;
		}
		// Milliseconds to seconds: about 0.0167 a frame at 60 fps.
		m_FadeTime += CCTimer.getDeltaTime() / 1000f;
		if (m_FadeTime >= CCDEF.FadeDLY) CCGame.g_IsViewDark = true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cScene.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cScene.onKeyUp(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return cScene.onTouchEvent(event);
	}
}
