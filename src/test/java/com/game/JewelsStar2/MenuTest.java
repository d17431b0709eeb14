/*
 * Each test starts the launcher activity through Host, lets frames run for about a second so the
 * menu can slide in, then taps, presses back or waits and checks what the game left in shared
 * statics: CCGame's mode and state, CCSave's switches, and Gbd's canvas and audio. Every check
 * reads state after Host.wait has run frames, so the waits between a tap and its assertions set
 * which stage of a slide or fade is seen. The sound test also reads the saved config file and
 * starts a second Host in the same sandbox to see the switches read back.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.adControler.CCUtils;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Issue 2: the start and the menu, played through the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void gameStartsOnTheMenuWithStarsAndMusic() {
		Host host = Host.start();
		// Without this second of frames the menu is still sliding in and its buttons would not be
		// where the taps and sprite checks expect them.
		host.wait(1000);
		assertEquals(3, CCGame.g_GameMode);
		// the menu has slid in
		assertTrue(host.shows(535, 240, 430));
		assertTrue(host.shows(537, 240, 540));
		assertEquals(33, CCGame.g_CurState);
		// message 1 makes the twinkling stars
		assertTrue(host.shows(545));
		assertEquals(Media.bgm_menu_bgm, Gbd.audio.m_Music[0]);
		assertEquals("menua.tex", Gbd.canvas.m_Texture);
		// LoadData ends by saving what it loaded
		assertTrue(new File(host.activity.getFilesDir(), CCSave.CONFIG_NAME).exists());
		// with a network the ad's place is drawn as without one
		CCAd.m_IsNetWorkAvailable = true;
		host.wait(17);
		// An r, g and b of 1 means sprite 1 is drawn untinted; it is checked one frame after the
		// network flag is set.
		assertTrue(Gbd.canvas.getSprites().stream().anyMatch(s -> s.id == 1 && s.r == 1 && s.g == 1 && s.b == 1));
	}

	@Test
	public void aZoomButtonSwellsWhenLetGoThenFires() {
		Host host = Host.start();
		host.wait(1000);
		host.tap(60, 200);
		// Fired at the tapped point so the button sees a press there; m_Zoom should rise above 1
		// within 200 ms, then return to 1 with m_Flag at -1 after another 300 ms.
		CCBTN.BTNFun_ZOOM(99, 535, 60, 200, 5, true);
		host.wait(200);
		assertTrue(CCBTN.m_Zoom > 1);
		host.wait(300);
		assertEquals(-1, CCBTN.m_Flag);
		assertEquals(1, CCBTN.m_Zoom, 0);
	}

	@Test
	public void playSlidesOutThenOpensWorldSelectOnceDark() {
		Host host = Host.start();
		host.wait(1000);
		host.tap(240, 430);
		// The timings below follow the exit: at 450 ms the play button is gone, at 850 ms the
		// canvas fades to black, and only by 1850 ms is mode 4 set.
		host.wait(450);
		// still the menu, sliding out
		assertEquals(3, CCGame.g_GameMode);
		assertFalse(host.shows(535, 240, 430));
		host.wait(400);
		// fading to black, and only then the mode changes
		assertEquals(CCActionType.FadeOutToBlack, Gbd.canvas.m_Action);
		assertEquals(3, CCGame.g_GameMode);
		host.wait(1000);
		assertEquals(4, CCGame.g_GameMode);
		assertEquals("menub.tex", Gbd.canvas.m_Texture);
		assertTrue(host.shows(381, 240, 300));
	}

	@Test
	public void moreGamesCallsTheStoreAndRestartsTheMenu() {
		Host host = Host.start();
		host.wait(1000);
		// The counter is static and may carry calls from earlier tests, so the check compares
		// against the value read before this tap.
		int calls = CCUtils.m_MoreGames;
		host.tap(240, 540);
		host.wait(300);
		assertEquals(calls + 1, CCUtils.m_MoreGames);
		assertEquals(32, CCGame.g_CurState);
		assertFalse(host.shows(535, 240, 430));
		host.wait(700);
		assertEquals(3, CCGame.g_GameMode);
		assertTrue(host.shows(535, 240, 430));
	}

	@Test
	public void soundAndMusicSwitchesAreSavedAndReadAtTheNextStart() throws Exception {
		Host host = Host.start();
		host.wait(1000);
		// This point is the sound switch; 430,670 is the music switch.
		host.tap(360, 670);
		host.wait(400);
		assertFalse(CCSave.g_SoundStatus);
		assertFalse(Gbd.audio.m_IsSoundEnable);
		assertTrue(CCSave.g_MusicStatus);
		assertTrue(host.shows(541, 360, 670));
		host.tap(430, 670);
		host.wait(400);
		assertFalse(CCSave.g_MusicStatus);
		assertFalse(Gbd.audio.m_IsMusicEnable);
		assertTrue(host.shows(543, 430, 670));
		File config = new File(host.activity.getFilesDir(), CCSave.CONFIG_NAME);
		byte[] saved = Files.readAllBytes(config.toPath());
		// Bytes 4 and 5 of the config hold the sound and music switches, 0 when off; the check at
		// the end sees byte 4 become 1.
		assertEquals(0, saved[4]);
		assertEquals(0, saved[5]);

		// a new start in the same app reads the same files
		host.pause();
		// The equal paths show that the second activity reads the config written by the first.
		Host again = Host.start();
		again.wait(1000);
		assertEquals(config, new File(again.activity.getFilesDir(), CCSave.CONFIG_NAME));
		assertFalse(CCSave.g_SoundStatus);
		assertFalse(CCSave.g_MusicStatus);
		assertFalse(Gbd.audio.m_IsSoundEnable);
		assertFalse(Gbd.audio.m_IsMusicEnable);
		assertTrue(again.shows(541, 360, 670));
		assertTrue(again.shows(543, 430, 670));
		// and switching back on is saved too
		again.tap(360, 670);
		again.wait(400);
		assertTrue(CCSave.g_SoundStatus);
		assertTrue(Gbd.audio.m_IsSoundEnable);
		assertEquals(1, Files.readAllBytes(config.toPath())[4]);
	}

	@Test
	public void backInTheMenuEndsTheGame() {
		Host host = Host.start();
		host.wait(1000);
		// Back on the menu leads to mode 9, and the activity is finishing a second later.
		host.back();
		host.wait(1000);
		assertEquals(9, CCGame.g_GameMode);
		assertTrue(host.activity.isFinishing());
	}
}
