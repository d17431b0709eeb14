package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCDataATBL;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the windows rest on: stars from the score, the rate flag, and what is saved and read
 * back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowRulesTest {

	/** Passes stage 10 of world A with that score and time left; returns the stars awarded. */
	private static int pass(int score, long timeLeft) {
		CCMaze.m_GameScore = score;
		CCCondition_Time.m_LastTime = timeLeft;
		CCExec_Scene.InitPass();
		return CCMaze.m_GameStar;
	}

	@Test
	public void starsComeFromTheScoreAndTheTimeLeftAndOnlyRise() {
		Host.start();
		int[] row = CCDataATBL.ParaTBL[10];
		try {
			// score basis 45 (55 more from time), 27 s of the 270 s: a total of 45 + 55 * 0.9 = 94;
			// at stage 10 two stars need 55 and three 75 percent of it
			CCDataATBL.ParaTBL[10] = new int[] { 11, 45, 27, 0 };
			CCGame.g_SelWord = 0;
			CCGame.g_GameStage = 10;
			CCCondition_Time.m_SumTime = 270000;
			assertEquals(3, pass(70, 0));
			assertEquals(94, CCExec_Scene.TotalScore);
			assertEquals(2, pass(69, 0));
			assertEquals(2, pass(51, 0));
			assertEquals(1, pass(50, 0));
			// half the time left brings half of the 55
			assertEquals(3, pass(43, 135000));
			assertEquals(27, CCExec_Scene.TimeBouns);
			assertEquals(1, pass(0, 0));
			assertEquals(0, CCSave.g_LastScoreA[10]);
			assertEquals(70, CCSave.g_BestScoreA[10]);
			assertEquals(3, CCSave.g_RatingA[10]);
		} finally {
			CCDataATBL.ParaTBL[10] = row;
		}
	}

	@Test
	public void rateFlagAndSavedDataAreReadBackAtTheNextStart() {
		Host.start();
		assertEquals(CCSave.RATE_WAIT, CCSave.g_RateFlag);
		assertTrue(CCRate.chkCondition());
		CCSave.g_RateFlag = CCSave.RATE_RATE;
		assertFalse(CCRate.chkCondition());
		CCSave.g_RateFlag = CCSave.RATE_NOSHOW;
		assertFalse(CCRate.chkCondition());

		CCSave.UpDataUseRate(CCSave.RATE_LATER);
		CCSave.g_SoundStatus = false;
		CCGame.g_SelWord = 1;
		CCSave.UpDataStage(7, 1234, 2);
		CCGame.g_SelWord = 0;
		CCSave.g_LastScoreE[98] = 77;
		CCSave.UpdataData();
		Host.start();
		assertEquals(CCSave.RATE_LATER, CCSave.g_RateFlag);
		assertTrue(CCRate.chkCondition());
		assertFalse(CCSave.g_SoundStatus || Gbd.audio.m_IsSoundEnable);
		assertTrue(CCSave.g_MusicStatus);
		assertEquals(1234, CCSave.g_BestScoreB[7]);
		assertEquals(2, CCSave.g_RatingB[7]);
		assertEquals(0, CCSave.g_BestScoreA[7]);
		assertEquals(77, CCSave.g_LastScoreE[98]);
	}

	@Test
	public void triesAreCountedOnlyWhenLevelParametersAreKept() {
		CCGame.g_SelWord = 0;
		CCSave.g_GameScoreA[4] = 0;
		CCSave.UpDataPara(4, 100, 60, 1);
		assertEquals(0, CCSave.g_GameScoreA[4]);
		CCDEF.T_LEVELPARAM = true;
		try {
			CCSave.UpDataPara(4, 100, 60, 1);
			CCSave.UpDataPara(4, 201, 30, 2);
			assertEquals(150, CCSave.g_GameScoreA[4]);
			assertEquals(45, CCSave.g_GameTimesA[4]);
			assertEquals(1, CCSave.g_PropTimesA[4]);
		} finally {
			CCDEF.T_LEVELPARAM = false;
		}
	}
}
