package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCMaze;
import com.game.JewelsStar2.Scene.CCWorld;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 3: world select, the level select (mode 5) and the way back to it from a level, and the
 * lock rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private static Host toWorldSelect() {
		Host host = Host.start();
		host.wait(1000);
		// The menu's play button.
		host.tap(240, 430);
		host.wait(1800);
		assertEquals(4, CCGame.g_GameMode);
		return host;
	}

	/** Taps a button and waits for the scene it leads to to slide in. */
	private static void go(Host host, int x, int y) {
		host.tap(x, y);
		// Long enough for one scene to slide out, fade and slide the next one in.
		host.wait(1800);
	}

	/** Starts stage 2 of world A (open on a fresh save, no tutorial) and waits for play. */
	private static Host toStage2() {
		Host host = toWorldSelect();
		go(host, 240, 300);
		// The third button of the first row, which is stage 2.
		go(host, 290, 220);
		host.wait(2000);
		assertEquals(5, CCGame.g_CurState);
		return host;
	}

	@Test
	public void worldSelectBackAndBackKeyReturnToTheMenu() {
		Host host = toWorldSelect();
		go(host, 380, 680);
		assertEquals(3, CCGame.g_GameMode);
		assertTrue(host.shows(535, 240, 430));
		go(host, 240, 430);
		assertEquals(4, CCGame.g_GameMode);
		host.back();
		host.wait(1800);
		assertEquals(3, CCGame.g_GameMode);
	}

	@Test
	public void worldAOpensTheLevelSelectAndWorldBOnlyOnceUnlocked() {
		Host host = toWorldSelect();
		// world B is shut on a fresh save
		assertTrue(host.shows(386, 130, 499));
		go(host, 240, 500);
		assertEquals(4, CCGame.g_GameMode);
		go(host, 240, 300);
		assertEquals(5, CCGame.g_GameMode);
		assertEquals(0, CCGame.g_SelWord);
		assertTrue(host.shows(419, 90, 220));

		// world A's stars above 180 open world B
		for (int i = 0; i < 61; i++) CCSave.g_RatingA[i] = 3;
		go(host, 380, 680);
		assertEquals(4, CCGame.g_GameMode);
		assertFalse(host.shows(386, 130, 499));
		go(host, 240, 500);
		assertEquals(5, CCGame.g_GameMode);
		assertEquals(1, CCGame.g_SelWord);
	}

	@Test
	public void levelSelectShutStageDoesNothingAndBackReturnsToWorldSelect() {
		Host host = toWorldSelect();
		go(host, 240, 300);
		// stages 0 to 2 open, 3 on shut
		assertTrue(host.shows(419, 290, 220));
		assertTrue(host.shows(386, 390, 220));
		assertFalse(host.shows(419, 390, 220));
		go(host, 390, 220);
		assertEquals(5, CCGame.g_GameMode);
		// A tap on a shut stage leaves the scene in its idle state 33.
		assertEquals(33, CCGame.g_CurState);
		go(host, 380, 680);
		assertEquals(4, CCGame.g_GameMode);
		go(host, 240, 300);
		assertEquals(5, CCGame.g_GameMode);
		host.back();
		host.wait(1800);
		assertEquals(4, CCGame.g_GameMode);
	}

	@Test
	public void levelSelectOpensAtThePageOfTheNextStageAndTurnsPages() {
		Host host = toWorldSelect();
		// Scores on stages 0 to 24 make 25 the next stage. Pages hold 20 stages, so 25 is index 5
		// of page 1.
		for (int i = 0; i < 25; i++) CCSave.g_LastScoreA[i] = 100;
		go(host, 240, 300);
		// stage 25 is the sixth of page 1, marked as the next to play
		assertTrue(host.shows(419, 190, 310));
		assertTrue(host.shows(553, 190, 310));
		// Stage buttons sit four to a row (x 90, 190, 290, 390; y 220, 310, 400), so 90,400 is
		// stage 28. Stages 25 to 27 are the three open ones without a score.
		assertTrue(host.shows(386, 90, 400));
		go(host, 60, 680);
		assertTrue(host.shows(419, 90, 220));
		// On the first page there is no button to go back a page.
		assertFalse(host.shows(424, 60, 680));
		go(host, 160, 680);
		assertTrue(host.shows(553, 190, 310));
	}

	@Test
	public void openStageStartsThatLevel() {
		Host host = toWorldSelect();
		go(host, 240, 300);
		host.tap(290, 220);
		host.wait(1000);
		assertEquals(6, CCGame.g_GameMode);
		assertEquals(2, CCGame.g_GameStage);
		// Starting a level swaps the menu music for the game music.
		assertEquals(Media.bgm_game_bgm, Gbd.audio.m_Music[0]);
		// the "level 3" banner runs, then play starts
		assertEquals(4, CCGame.g_CurState);
		assertTrue(host.shows(408));
		host.wait(2000);
		assertEquals(5, CCGame.g_CurState);
		assertFalse(host.shows(408));
		// Sprite 546 is drawn where the next test taps to open the pause window.
		assertTrue(host.shows(546, 440, 34));
	}

	@Test
	public void menuInThePauseAndFailWindowsReturnsToTheLevelSelect() {
		Host host = toStage2();
		host.tap(440, 34);
		host.wait(800);
		assertEquals(6, CCGame.g_CurState);
		go(host, 240, 470);
		assertEquals(5, CCGame.g_GameMode);
		assertEquals(Media.bgm_menu_bgm, Gbd.audio.m_Music[0]);
		assertTrue(host.shows(419, 290, 220));

		go(host, 290, 220);
		host.wait(2000);
		// Forces the fail window without playing the stage out.
		CCPUB.setGameState(8);
		host.wait(800);
		assertEquals(8, CCGame.g_CurState);
		go(host, 240, 500);
		assertEquals(5, CCGame.g_GameMode);
		// a failed stage gets no score and opens nothing
		assertTrue(host.shows(386, 390, 220));
	}

	@Test
	public void passedStageShowsItsStarsAndOpensTheNext() {
		Host host = toStage2();
		CCMaze.m_GameScore = 5000;
		CCPUB.setGameState(7);
		host.wait(100);
		assertEquals(7, CCGame.g_CurState);
		assertTrue(CCSave.g_LastScoreA[2] > 0);
		int rating = CCSave.g_RatingA[2];
		assertTrue(rating >= 1);
		host.wait(4000);
		go(host, 360, 650);
		assertEquals(5, CCGame.g_GameMode);
		int stars = 0;
		// The stars of a stage button sit at x 270, 290 and 310.
		for (int x = 270; x <= 310; x += 20) {
			if (host.shows(585, x, 242)) stars++;
		}
		assertEquals(rating, stars);
		assertTrue(host.shows(419, 390, 220));
		assertFalse(host.shows(386, 390, 220));
	}

	@Test
	public void stageLockRules() {
		// No activity runs in this test, so the save statics are reset by hand.
		CCSave.InitData();
		// up to three stages without a score are open
		assertTrue(CCSave.chkStageWillOpen(0, 2));
		// Stages 0, 1 and 2 are the three without a score, so 3 is shut.
		assertFalse(CCSave.chkStageWillOpen(0, 3));
		// a stage with a score is open whatever comes before it
		CCSave.g_LastScoreA[5] = 100;
		assertTrue(CCSave.chkStageWillOpen(0, 5));
		assertFalse(CCSave.chkStageWillOpen(0, 6));
		// each world counts its own scores
		assertFalse(CCSave.chkStageWillOpen(1, 5));
		// nothing past the world's last stage
		for (int i = 0; i < 100; i++) CCSave.g_LastScoreA[i] = 100;
		assertTrue(CCSave.chkStageWillOpen(0, CCSave.getWorldLevelMax(0) - 1));
		assertFalse(CCSave.chkStageWillOpen(0, CCSave.getWorldLevelMax(0)));
	}

	@Test
	public void worldBLockRules() {
		// No activity runs here, so CCWorld is given a canvas of its own.
		Gbd.canvas = new CCCanvas();
		CCWorld world = new CCWorld();
		CCSave.InitData();
		for (int i = 0; i < 60; i++) CCSave.g_RatingA[i] = 3;
		world.Init();
		assertTrue(world.WorldLock[1]);
		CCSave.g_RatingA[60] = 1;
		world.Init();
		assertFalse(world.WorldLock[1]);

		// or world A's last stage open: at most three stages up to it have no score
		CCSave.InitData();
		for (int i = 0; i < 95; i++) CCSave.g_LastScoreA[i] = 100;
		world.Init();
		assertTrue(world.WorldLock[1]);
		CCSave.g_LastScoreA[95] = 100;
		world.Init();
		assertFalse(world.WorldLock[1]);
	}

	@Test
	public void resetParamClearsTheCurrentWorldsStatsOfThatStage() {
		CCSave.InitData();
		CCGame.g_SelWord = 1;
		// World A's stage 4 and world B's stage 5 are set too, to show that they are left alone.
		CCSave.g_GameScoreA[4] = CCSave.g_GameScoreB[4] = CCSave.g_GameScoreB[5] = 300;
		CCSave.g_GameTimesB[4] = 60;
		CCSave.g_PropTimesB[4] = 2;
		CCSave.ResetParam(4);
		assertEquals(0, CCSave.g_GameScoreB[4]);
		assertEquals(0, CCSave.g_GameTimesB[4]);
		assertEquals(0, CCSave.g_PropTimesB[4]);
		assertEquals(300, CCSave.g_GameScoreB[5]);
		assertEquals(300, CCSave.g_GameScoreA[4]);
	}
}
