package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCData;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Help;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCExec_Scr;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level tables of worlds A, B and C: every stage loads, and the star thresholds and the time
 * of a stage come from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTablesTest {

	/** Tutorial boards of world A by stage (CCExec_Help.chkHelp). */
	private static int[][] helpBoard(int stage) {
		// Only these stages of world A have a tutorial; null means the stage has none.
		switch (stage) {
		case 0: return CCHelpTBL.Match_3TBL;
		case 1: return CCHelpTBL.Match_4TBL;
		case 3: return CCHelpTBL.Match_5TBL;
		case 20: return CCHelpTBL.Ice_TBL;
		case 40: return CCHelpTBL.Lock_TBL;
		case 60: return CCHelpTBL.Stone_TBL;
		}
		return null;
	}

	@Test
	public void everyStageOfEachWorldLoadsItsLayout() {
		Host.start();
		CCMaze maze = CCGameRenderer.cMain.cRun.cMaze;
		for (int w = 0; w < 3; w++) {
			// Starting from zeros means the first stage's two thresholds must also be above zero.
			int[] prev = { 0, 0, 0 };
			for (int s = 0; s < CCSave.getWorldLevelMax(w); s++) {
				String at = "world " + w + " stage " + s;
				CCGame.g_SelWord = w;
				CCGame.g_GameStage = s;
				// as CCRun's state 1 does
				maze.Init();
				maze.InitAgain();
				int[] para = CCData.getLevelPara(s);
				// para[0] counts layouts from 1, and getLevelData counts them from 0.
				int[][] layout = CCData.getLevelData(para[0] - 1);
				assertTrue(at, para[1] > prev[1] && para[2] > prev[2]);
				// para[2] is multiplied into milliseconds to compare it with m_SumTime: 120 would
				// mean 120000, which must stay under the stage time.
				assertTrue(at, para[2] * 1000L < CCCondition_Time.m_SumTime);
				prev = para;
				// Row 10 of a layout is not part of the 10 by 8 board; its first column gives the
				// number of jewel kinds.
				assertEquals(at, layout[10][0], CCMaze.m_JewelsMax);
				assertTrue(at, CCMaze.m_JewelsMax >= 3 && CCMaze.m_JewelsMax <= 6);
				int[][] board = w == 0 ? helpBoard(s) : null;
				assertEquals(at, board != null, CCExec_Help.isHelp());
				for (int r = 0; r < 10; r++) {
					for (int c = 0; c < 8; c++) {
						int cell = layout[r][c];
						// The screen map keeps every flag of the layout cell except M_UNINIT.
						assertEquals(at, cell & ~CCExec_Scr.M_UNINIT, CCExec_Scr.ScrMap[r][c]);
						// attributes lie on a backplane that is cleared after them
						assertTrue(at, (cell & CCExec_Scr.M_NOCTRL) == 0 || (cell & 0xFFFF) >= 2);
						assertEquals(at, 0, cell & (CCExec_Scr.M_WALL | CCExec_Scr.M_MUCUS));
						// A cell gets a jewel only when it is non-zero and has neither M_INVALID
						// nor M_UNINIT set.
						boolean holds = cell != 0 && (cell & (CCExec_Scr.M_INVALID | CCExec_Scr.M_UNINIT)) == 0;
						CCJewels jewel = CCMaze.cJewels[r][c];
						assertEquals(at + " " + r + "," + c, holds, jewel != null);
						if (board != null) assertEquals(at + " " + r + "," + c, board[r][c], holds ? jewel.m_Type : 0);
						if (jewel == null) continue;
						boolean dealt = false;
						for (int k = 0; k < CCMaze.m_JewelsMax; k++) dealt |= maze.JewelsTypeTBL[k] == jewel.m_Type;
						assertTrue(at, dealt);
						// No jewel may begin as part of a match.
						assertFalse(at, maze.cSwapCtrl.chkSwapResult(r, c));
					}
				}
				// the jewel star lands on the lowest cell of a column that has cells
				for (int c = 0; c < 8; c++) {
					if (maze.cScrMap.getCellValid_U(c, -1) != -1) assertTrue(at, maze.cScrMap.getCellValid_D(c, -1) > 0);
				}
				if (board == null) continue;
				// the hinted swap matches, next to what the tip speaks of
				CCExec_Help help = maze.cHelp;
				int r2 = help.m_R2, c2 = help.m_C2;
				// Makes the swap the tutorial hints at and checks that a match forms at one of its
				// two ends.
				maze.SwapCell_B(help.m_R1, help.m_C1, r2, c2);
				assertTrue(at, maze.cSwapCtrl.chkSwapResult(help.m_R1, help.m_C1) || maze.cSwapCtrl.chkSwapResult(r2, c2));
				if (s == 20) assertTrue(CCExec_Scr.IsScrIce(r2 - 1, c2) && CCExec_Scr.IsScrIce(r2 + 1, c2));
				if (s == 40) assertTrue(CCExec_Scr.IsScrLock(CCHelpTBL.TipsPanelRC_TBL[5][0], CCHelpTBL.TipsPanelRC_TBL[5][1]));
				if (s == 60) assertTrue(CCExec_Scr.IsScrStone(r2 + 1, c2));
			}
		}
	}

	/** Passes the current stage with that level score and time left; returns the stars. */
	private static int pass(int score, long timeLeft) {
		CCMaze.m_GameScore = score;
		CCCondition_Time.m_LastTime = timeLeft;
		CCExec_Scene.InitPass();
		return CCMaze.m_GameStar;
	}

	@Test
	public void starsOfAStageAreCutFromItsScoreAndTime() {
		Host.start();
		for (int w = 0; w < 3; w++) {
			CCGame.g_SelWord = w;
			int star3 = 0;
			// Takes stages 0, 49 and 98 of each world.
			for (int s = 0; s < 99; s += 49) {
				CCGame.g_GameStage = s;
				CCCondition_Time.Init();
				int[] para = CCData.getLevelPara(s);
				// Time left when the stage is finished within exactly the table's time.
				long left = CCCondition_Time.m_SumTime - para[2] * 1000L;
				// the table's score in the table's time: three stars up to stage 60, two after
				int stars = pass(para[1], left);
				assertEquals(s <= 60 ? 3 : 2, stars);
				// The time bonus is whatever the total holds beyond the level score, allowing 1
				// for rounding.
				assertEquals(CCExec_Scene.TotalScore - para[1], CCExec_Scene.TimeBouns, 1);
				assertTrue(CCExec_Scene.Star3Score > star3);
				star3 = CCExec_Scene.Star3Score;
				int best = CCExec_Scene.TimeBouns + para[1];
				// With no time left, one point under the two star score gives a single star.
				assertEquals(1, pass(CCExec_Scene.Star2Score - 1, 0));
				assertEquals(3, pass(CCExec_Scene.Star3Score, 0));
				assertEquals(CCExec_Scene.Star3Score, CCSave.getLastScores(s));
				// The best score keeps the higher of the earlier pass with time bonus and this
				// one.
				assertEquals(Math.max(best, CCExec_Scene.Star3Score), CCSave.getBestScores(s));
				assertEquals(3, CCSave.getRating(s));
			}
		}
	}

	@Test
	public void stageTimeComesFromTheWorldAndGrowsWithFailedTries() {
		Host host = Host.start();
		// Failed tries are kept in statics, so they are cleared before the base time of world B is
		// checked.
		CCCondition_Time.ResetDiff();
		CCGame.g_SelWord = 1;
		CCGame.g_GameStage = 7;
		CCGameRenderer.cMain.setMode(6);
		host.wait(3000);
		assertEquals(5, CCGame.g_CurState);
		assertEquals(300000, CCCondition_Time.m_SumTime);
		// the clock runs out: one failed try, retried from the fail window
		CCCondition_Time.m_LastTime = 500;
		host.wait(5000);
		assertEquals(8, CCGame.g_CurState);
		// The retry button's height depends on m_Skip.
		host.tap(240, CCExec_Scene.m_Skip ? 360 : 390);
		host.wait(1000);
		assertEquals(7, CCGame.g_GameStage);
		// One failed try on the stage adds 5000 ms to world B's 300000.
		assertEquals(305000, CCCondition_Time.m_SumTime);

		CCCondition_Time.RecordDiff();
		CCCondition_Time.RecordDiff();
		CCCondition_Time.Init();
		assertEquals(310000, CCCondition_Time.m_SumTime);
		CCCondition_Time.RecordDiff();
		CCCondition_Time.RecordDiff();
		CCGame.g_SelWord = 2;
		CCCondition_Time.Init();
		assertEquals(495000, CCCondition_Time.m_SumTime);
		// tries on another stage count from the start
		CCGame.g_GameStage = 8;
		CCCondition_Time.RecordDiff();
		CCCondition_Time.Init();
		assertEquals(485000, CCCondition_Time.m_SumTime);
		CCCondition_Time.ResetDiff();
		CCGame.g_SelWord = 0;
		CCCondition_Time.Init();
		assertEquals(270000, CCCondition_Time.m_SumTime);
		// Init also fills the clock, so a stage starts with all of its time left.
		assertEquals(CCCondition_Time.m_SumTime, CCCondition_Time.m_LastTime);
	}
}
