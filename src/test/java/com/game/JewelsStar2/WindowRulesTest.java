/*
 * Checks the saved rules behind the level windows. It switches CCSave.g_RateFlag between its
 * values and asks CCRate.chkCondition whether the prompt may show. It changes settings and stage
 * results, stores them with UpdataData, calls Host.start again and checks the values come back. It
 * also checks that UpDataPara keeps tries only while CCDEF.T_LEVELPARAM is on.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCRate;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the windows rest on: the rate flag, what is saved and read back at the next start, and
 * the count of tries (LevelTablesTest covers the stars from the score).
 */
@RunWith(RobolectricTestRunner.class)
public class WindowRulesTest {

	@Test
	public void rateFlagAndSavedDataAreReadBackAtTheNextStart() {
		Host.start();
		assertEquals(CCSave.RATE_WAIT, CCSave.g_RateFlag);
		// Only RATE_WAIT here and RATE_LATER below let the prompt show; RATE_RATE and RATE_NOSHOW
		// both stop it.
		assertTrue(CCRate.chkCondition());
		CCSave.g_RateFlag = CCSave.RATE_RATE;
		assertFalse(CCRate.chkCondition());
		CCSave.g_RateFlag = CCSave.RATE_NOSHOW;
		assertFalse(CCRate.chkCondition());

		CCSave.UpDataUseRate(CCSave.RATE_LATER);
		CCSave.g_SoundStatus = false;
		// World 1 sends UpDataStage to the B arrays, so best score and rating land in g_BestScoreB
		// and g_RatingB while g_BestScoreA[7] stays 0; the world is reset to 0 before storing.
		CCGame.g_SelWord = 1;
		CCSave.UpDataStage(7, 1234, 2);
		CCGame.g_SelWord = 0;
		CCSave.g_LastScoreE[98] = 77;
		// Stores every changed value, including the last score written straight into the array, so
		// that the second Host.start can read them back.
		CCSave.UpdataData();
		Host.start();
		assertEquals(CCSave.RATE_LATER, CCSave.g_RateFlag);
		assertTrue(CCRate.chkCondition());
		// Only sound was switched off, so the saved flag and the audio switch are both off while
		// music stays on.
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
		// The level-parameter switch is off, so this try leaves the stored score at 0.
		CCSave.UpDataPara(4, 100, 60, 1);
		assertEquals(0, CCSave.g_GameScoreA[4]);
		// The switch is static and shared with other tests, so finally turns it off again even
		// when an assertion fails.
		CCDEF.T_LEVELPARAM = true;
		try {
			CCSave.UpDataPara(4, 100, 60, 1);
			CCSave.UpDataPara(4, 201, 30, 2);
			// The values are the truncated means of the two tries counted while the switch is on:
			// (100+201)/2 = 150, (60+30)/2 = 45 and (1+2)/2 = 1.
			assertEquals(150, CCSave.g_GameScoreA[4]);
			assertEquals(45, CCSave.g_GameTimesA[4]);
			assertEquals(1, CCSave.g_PropTimesA[4]);
		} finally {
			CCDEF.T_LEVELPARAM = false;
		}
	}
}
