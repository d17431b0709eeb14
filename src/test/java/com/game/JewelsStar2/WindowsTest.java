/*
 * Plays the windows around a level through Host taps, drags, back presses, pause and resume, then
 * checks the results. Checks cover the shared game state (CCGame.g_CurState, g_GameMode, the clock
 * in CCCondition_Time) and the sprite ids Host.shows finds at screen points. They also cover the
 * counters the ad stub keeps. The helpers poll static state in 50 ms steps and then assert, so a
 * window that never opens fails with the expected and actual values.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Help;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCExec_Scr;
import com.game.JewelsStar2.Game.CCMark;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The windows around a level: pause, fail, pass, the rate prompt and the tutorials, each played
 * from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest {

	/** Starts the game and opens a stage of a world, waiting until play begins after the banner. */
	static Host enter(int world, int stage) {
		Host host = Host.start();
		// Lets the frames after start-up run before the world and stage are set.
		host.wait(500);
		// World and stage are set before the mode change so that the level loaded is the one
		// chosen.
		CCGame.g_SelWord = world;
		CCGame.g_GameStage = stage;
		CCGame.g_NexMode = 6;
		CCGameRenderer.cMain.setMode(6);
		// State 4 is passed through before play state 5 is reached.
		waitState(host, 4);
		waitState(host, 5);
		return host;
	}

	static void waitState(Host host, int state) {
		// At most 100 polls of 50 ms, i.e. 5 s.
		for (int i = 0; i < 100 && CCGame.g_CurState != state; i++) host.wait(50);
		assertEquals(state, CCGame.g_CurState);
	}

	static void waitMode(Host host, int mode) {
		// At most 60 polls of 50 ms, i.e. 3 s.
		for (int i = 0; i < 60 && CCGame.g_GameMode != mode; i++) host.wait(50);
		assertEquals(mode, CCGame.g_GameMode);
	}

	@Test
	public void pauseStopsTheClockAndItsButtonsWork() {
		Host host = enter(0, 5);
		// The button at the top right opens the pause window, state 6.
		host.tap(440, 34);
		waitState(host, 6);
		long left = CCCondition_Time.m_LastTime;
		host.wait(2000);
		// The clock's remaining time does not move during 2 s in pause.
		assertEquals(left, CCCondition_Time.m_LastTime);
		assertTrue(host.shows(549, 240, 290));
		host.tap(180, 574);
		host.wait(400);
		host.tap(300, 574);
		host.wait(400);
		// The two buttons at y 574 switch sound and music; both the saved flag and the audio
		// switch must be off, and the buttons then draw sprites 541 and 543.
		assertFalse(CCSave.g_SoundStatus || Gbd.audio.m_IsSoundEnable);
		assertFalse(CCSave.g_MusicStatus || Gbd.audio.m_IsMusicEnable);
		assertTrue(host.shows(541, 180, 574) && host.shows(543, 300, 574));
		host.tap(240, 290);
		waitState(host, 5);
		host.wait(1000);
		// Once play resumes, the remaining time drops again.
		assertTrue(CCCondition_Time.m_LastTime < left);
		// Back toggles pause on, and back again off.
		host.back();
		waitState(host, 6);
		host.back();
		waitState(host, 5);

		// sent to the background in play: paused, and the time away is not counted
		left = CCCondition_Time.m_LastTime;
		host.pause();
		host.wait(5000);
		host.resume();
		assertEquals(6, CCGame.g_CurState);
		// Five seconds in the background cost less than 500 ms of game time, and the game comes
		// back paused.
		assertTrue(left - CCCondition_Time.m_LastTime < 500);

		host.wait(600);
		host.tap(240, 380);
		waitState(host, 4);
		// This pause button restarts the stage, with the clock back at its full time.
		assertEquals(CCCondition_Time.m_SumTime, CCCondition_Time.m_LastTime);
		waitState(host, 5);
		host.back();
		host.wait(700);
		// From pause, this button leaves for mode 5.
		host.tap(240, 470);
		waitMode(host, 5);
	}

	@Test
	public void failSavesTheTryAndOffersRetrySkipAndMenu() {
		// the tutorial of stage 1 first: its hinted swap lets the clock run
		Host host = enter(0, 1);
		host.wait(500);
		host.drag(208, 169, 208, 225);
		host.wait(500);
		// Count taken before the fail, so exactly one interstitial request can be checked.
		int ads = FyAdControler.m_InterstitialRequests;
		// Zeroing the remaining time forces the fail window, state 8.
		CCCondition_Time.m_LastTime = 0;
		waitState(host, 8);
		host.wait(1000);
		assertEquals(ads + 1, FyAdControler.m_InterstitialRequests);
		assertTrue(new File(host.activity.getFilesDir(), CCSave.LEVEL_NAME).exists());
		assertTrue(host.shows(561, 240, 360) && host.shows(562, 240, 540));
		// This button moves on to the next stage, here stage 2.
		host.tap(240, 450);
		waitState(host, 4);
		assertEquals(2, CCGame.g_GameStage);
		waitState(host, 5);

		// stage 3 is four unplayed stages on: no skip
		CCPUB.setGameState(8);
		host.wait(1000);
		assertFalse(host.shows(563));
		host.tap(240, 390);
		waitState(host, 4);
		waitState(host, 5);
		assertEquals(2, CCGame.g_GameStage);
		CCPUB.setGameState(8);
		host.wait(1000);
		// The fail window's button at y 500 leaves for mode 5.
		host.tap(240, 500);
		waitMode(host, 5);
	}

	@Test
	public void passCountsTheScoreAwardsStarsSavesAndGoesOn() {
		Host host = enter(0, 5);
		int ads = FyAdControler.m_InterstitialRequests;
		// Score set before forcing the pass window, state 7; 5 s lets the counting finish.
		CCMaze.m_GameScore = 10000;
		CCPUB.setGameState(7);
		host.wait(5000);
		int total = CCExec_Scene.YourScore;
		assertTrue(total > 10000);
		// The bonus counters end at 0 while the total ends above the raw 10000.
		assertEquals(0, CCExec_Scene.TimeBouns + CCExec_Scene.LevelScore);
		assertEquals(3, CCMaze.m_GameStar);
		// Three star sprites 585 at x 110, 240 and 370.
		assertTrue(host.shows(585, 110, 460) && host.shows(585, 240, 460) && host.shows(585, 370, 460));
		// World 0, so the best score and rating go to the A arrays at the stage index.
		assertEquals(total, CCSave.g_BestScoreA[5]);
		assertEquals(3, CCSave.g_RatingA[5]);
		assertEquals(ads + 1, FyAdControler.m_InterstitialRequests);
		assertTrue(host.shows(561, 120, 650) && host.shows(562, 360, 650));
		// Next loads stage 6.
		host.tap(240, 572);
		waitState(host, 4);
		assertEquals(6, CCGame.g_GameStage);

		// the world's last stage: Next leads back to the world select
		waitState(host, 5);
		CCGame.g_GameStage = 98;
		CCPUB.setGameState(7);
		host.wait(5000);
		host.tap(240, 572);
		waitMode(host, 4);
	}

	/** The jewel star leaves the board as it does at the end of a passed stage. */
	static void starLeaves(Host host) {
		CCMaze.m_IsPass = true;
		// Only waits for the state to leave play, at most 5 s; callers assert which window
		// followed.
		CCGameRenderer.cMSG.SendMessage(23, 3, 5);
		for (int i = 0; i < 100 && CCGame.g_CurState == 5; i++) host.wait(50);
	}

	@Test
	public void ratePromptAsksUntilRatedOrNever() {
		Host host = enter(0, 5);
		starLeaves(host);
		// With the flag as read at start the rate window, state 10, opens instead of the pass
		// window.
		assertEquals(10, CCGame.g_CurState);
		assertTrue(host.shows(671, 240, 430) && host.shows(672, 240, 520) && host.shows(673, 240, 610));
		// The middle button closes the prompt to the pass window without stopping later prompts.
		host.tap(240, 520);
		waitState(host, 7);

		// Back to play so the star can leave again.
		CCPUB.setGameState(1);
		waitState(host, 5);
		starLeaves(host);
		assertEquals(10, CCGame.g_CurState);
		host.tap(240, 610);
		waitState(host, 7);
		assertEquals(CCSave.RATE_NOSHOW, CCSave.g_RateFlag);
		CCPUB.setGameState(1);
		waitState(host, 5);
		starLeaves(host);
		// After the bottom button sets RATE_NOSHOW, the star leads straight to the pass window.
		assertEquals(7, CCGame.g_CurState);

		// a later answer, read back at the next start, still asks; rating opens the store page
		CCSave.UpDataUseRate(CCSave.RATE_LATER);
		CCSave.UpdataData();
		// enter restarts the game, so the stored RATE_LATER is read back.
		host = enter(0, 5);
		starLeaves(host);
		assertEquals(10, CCGame.g_CurState);
		host.tap(240, 430);
		waitState(host, 7);
		// The top button starts a view intent on the store page.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.game.JewelsStar2", intent.getDataString());
		Host.start();
		// The restart proves RATE_RATE was stored.
		assertEquals(CCSave.RATE_RATE, CCSave.g_RateFlag);
	}

	@Test
	public void tutorialsShowTheirTipsAndLetOnlyTheHintedCellsSwap() {
		Host host = enter(0, 0);
		host.wait(500);
		// The tip panel 699 and the hint mark at (208, 393) show on stage 0.
		assertTrue(host.shows(699, 240, 220) && host.shows(CCMark.MARK_ACT, 208, 393));
		assertEquals(CCHelpTBL.PropTipsString[0], Gbd.canvas.getTexts().get(0).text);
		long left = CCCondition_Time.m_LastTime;
		int a = CCMaze.cJewels[2][2].m_Type, b = CCMaze.cJewels[2][3].m_Type;
		// A swap away from the hint is refused: both jewels keep their types, help stays on and
		// the clock stays stopped.
		host.drag(152, 225, 208, 225);
		host.wait(500);
		assertTrue(CCExec_Help.isHelp());
		assertEquals(a, CCMaze.cJewels[2][2].m_Type);
		assertEquals(b, CCMaze.cJewels[2][3].m_Type);
		assertEquals(left, CCCondition_Time.m_LastTime);
		// The hinted swap ends help and hides the mark and panel.
		host.drag(264, 393, 264, 449);
		host.wait(500);
		assertFalse(CCExec_Help.isHelp());
		assertEquals(0f, CCMark.m_Alpha, 0);
		assertFalse(host.shows(699));

		// every backplane cleared: the jewel star comes with its own tutorial and close button
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				// Lowers the low 16 bits of each cell above 1 to 1 and keeps the high bits: &
				// binds before |, so 0x00020003 becomes 0x00020001; cells at 0 or 1 are left
				// alone.
				if ((CCExec_Scr.ScrMap[r][c] & 0xffff) > 1) CCExec_Scr.ScrMap[r][c] = CCExec_Scr.ScrMap[r][c] & ~0xffff | 1;
			}
		}
		// At most 5 s for the jewel star tutorial to begin.
		for (int i = 0; i < 100 && CCExec_Help.m_HelpType != CCExec_Help.T_JEWELSSTAR; i++) host.wait(50);
		host.wait(500);
		int y = CCHelpTBL.TipsPanelXY_TBL[CCExec_Help.T_JEWELSSTAR][1];
		// Panel y comes from the table; the close button 700 sits at x 462, 25 above it.
		assertTrue(host.shows(699, 240, y) && host.shows(700, 462, y - 25));
		assertTrue(host.shows(CCMark.MARK_ACT, CCMark.m_X, CCMark.m_Y) && CCMark.m_Alpha == 1);
		host.tap(462, y - 25);
		host.wait(1000);
		assertFalse(host.shows(699) || host.shows(700));
		// Closing sets the help type to -1.
		assertEquals(-1, CCExec_Help.m_HelpType);
	}
}
