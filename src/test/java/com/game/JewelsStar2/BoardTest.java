package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Equip;
import com.game.JewelsStar2.Game.CCExec_NoMove;
import com.game.JewelsStar2.Game.CCExec_Scr;
import com.game.JewelsStar2.Game.CCExec_Star;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.utils.CCTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The board of a level (issue 5). Each test enters stage 3 of world A (layout "backplanes": two
 * and three deep in the middle) as the level select does, then lays the jewels in diagonal
 * stripes of kinds 1 to 3, which hold no line and leave no move; kind 4 (5, 6) then makes the
 * line a case needs. Row 5 is the usual one: kind 4 at (5,1) (5,2) (4,3), and (4,3) swapped down.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private Host host;

	private void enter() {
		host = Host.start();
		// Seeded after start, so the refills after each deal come out the same every run.
		MathUtils.random.setSeed(7);
		CCGame.g_SelWord = 0;
		// Zero-based: stage 3 of world 0. Mode 6 starts the level as the level select does;
		// g_NexMode matches, so no fade follows.
		CCGame.g_GameStage = 2;
		CCGame.g_NexMode = 6;
		CCGameRenderer.cMain.setMode(6);
		// Waits until play runs (state 5) and the board has slid fully into place.
		assertTrue(until(() -> CCGame.g_CurState == 5 && CCExec_Scr.m_Pull_X == 0, 10000));
		deal();
	}

	/** Waits until the board rests, then lays the stripes. */
	private void deal() {
		// Waiting for rest keeps a jewel in motion from being replaced.
		assertTrue(until(BoardTest::rests, 10000));
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				// Only cells that hold a jewel are refilled, so empty cells stay empty. Kind 1 +
				// (r + c) % 3: (5,1) gets 1, (5,2) gets 2.
				if (jewel(r, c) != null) CCMaze.cJewels[r][c] = new CCJewels(CCMaze.getCell_CX(c), CCMaze.getCell_CY(r), 1 + (r + c) % 3, 3);
			}
		}
	}

	/** Runs frames until cond holds, for at most ms. */
	private boolean until(BooleanSupplier cond, int ms) {
		// 17 ms is about one 60th. Returns as soon as cond holds; ms is only the limit.
		for (int t = 0; t < ms && !cond.getAsBoolean(); t += 17) host.wait(17);
		return cond.getAsBoolean();
	}

	/** Every cell that can hold a jewel holds one at rest. */
	private static boolean rests() {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				// Cells outside the board count as resting.
				if (CCExec_Scr.IsScrValid(r, c) && (jewel(r, c) == null || jewel(r, c).m_Ctrl != 3)) return false;
			}
		}
		return true;
	}

	private static CCJewels jewel(int r, int c) {
		return CCMaze.cJewels[r][c];
	}

	private static void set(int kind, int... rc) {
		// rc holds row, column pairs. Changes the kind in place, so the jewel keeps its position
		// and state.
		for (int i = 0; i < rc.length; i += 2) jewel(rc[i], rc[i + 1]).setJewelsType(kind);
	}

	private static boolean clearing(int r, int c) {
		// A removed jewel leaves null, so an empty cell counts as cleared.
		return jewel(r, c) == null || jewel(r, c).m_Ctrl >= 5;
	}

	private static int layers() {
		int n = 0;
		for (int r = 0; r < 10; r++) for (int c = 0; c < 8; c++) n += CCExec_Scr.GetScrLayer(r, c);
		return n;
	}

	/** Taps a jewel, then its neighbour. */
	private void swap(int r1, int c1, int r2, int c2) {
		host.tap(CCMaze.getCell_CX(c1), CCMaze.getCell_CY(r1));
		host.tap(CCMaze.getCell_CX(c2), CCMaze.getCell_CY(r2));
	}

	/** The jewel the last frame drew on cell (r, c). */
	private static CCCanvas.Sprite drawn(int r, int c) {
		for (CCCanvas.Sprite s : Gbd.canvas.getSprites()) {
			// Jewels are drawn on layer 1 at the cell's centre; the first match is returned.
			if (s.layer == 1 && Math.round(s.x) == CCMaze.getCell_CX(c) && Math.round(s.y) == CCMaze.getCell_CY(r)) return s;
		}
		return null;
	}

	@Test
	public void aSwapThatMakesALineClearsItScoresAndTheBoardRefills() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		// dragged onto a neighbour with no line, the pair trades places and goes back
		CCJewels a = jewel(7, 1), b = jewel(7, 2);
		// (7,1) is kind 3 and (7,2) kind 1; the trade makes no line, so they swap back.
		host.drag(CCMaze.getCell_CX(1), CCMaze.getCell_CY(7), CCMaze.getCell_CX(2), CCMaze.getCell_CY(7));
		assertTrue(until(() -> jewel(7, 1) == b && jewel(7, 2) == a, 500));
		assertTrue(until(() -> jewel(7, 1) == a && jewel(7, 2) == b && a.m_Ctrl == 3 && b.m_Ctrl == 3, 500));
		// Back exactly on its cell, with no slide offset left.
		assertEquals(CCMaze.getCell_CX(1), a.getX(), 0);

		CCJewels above = jewel(4, 1);
		// (4,3) moves down beside (5,1) and (5,2) to make a line of three of kind 4.
		swap(4, 3, 5, 3);
		host.wait(300);
		assertTrue(clearing(5, 1) && clearing(5, 2) && clearing(5, 3));
		host.wait(1200);
		// each cell of the line lowered its backplane, the jewels above fell, new ones dropped in
		assertEquals(1, CCExec_Scr.GetScrLayer(5, 1));
		assertEquals(1, CCExec_Scr.GetScrLayer(5, 2));
		assertEquals(2, CCExec_Scr.GetScrLayer(5, 3));
		// The jewel over (5,1) fell one row into the cleared cell.
		assertSame(above, jewel(5, 1));
		assertTrue(rests());
		assertTrue(CCMaze.m_GameScore >= 15);
	}

	@Test
	public void fourInALineLeaveABombFiveOrACrossingAMagicJewel() {
		enter();
		// The last pair in each run is the cell swapped in from (4,2). The runs are four in row 5,
		// five in row 5, and two in row 5 crossing two below in column 2.
		int[][] runs = { { 5, 0, 5, 1, 5, 3, 4, 2 }, { 5, 0, 5, 1, 5, 3, 5, 4, 4, 2 }, { 5, 0, 5, 1, 6, 2, 7, 2, 4, 2 } };
		for (int i = 0; i < runs.length; i++) {
			deal();
			set(4, runs[i]);
			swap(4, 2, 5, 2);
			host.wait(300);
			// the jewel swapped in stays; the rest of the run clears
			assertEquals(i == 0 ? 4 : 8, jewel(5, 2).m_Type);
			assertEquals(i == 0 ? 1 : 5, jewel(5, 2).m_Prop);
			// a magic jewel keeps the kind it was made from
			if (i > 0) assertEquals(4, jewel(5, 2).cMagic.MOldType);
			// Stops before the last pair, which names the cell swapped away.
			for (int j = 0; j < runs[i].length - 2; j += 2) assertTrue(clearing(runs[i][j], runs[i][j + 1]));
			if (i == 1) {
				// the magic jewel turns while it rests
				Set<Integer> frames = new HashSet<>();
				// About half a second of frames.
				for (int f = 0; f < 30; f++) {
					host.wait(17);
					frames.add(drawn(5, 2).id);
				}
				assertTrue(frames.size() > 1);
			}
		}
	}

	@Test
	public void propsClearWhatTheySayAndTheMagicJewelAKind() {
		enter();
		// the first jewel of the line holds the prop: 1 bomb, 3 row, 4 column, 6 time; a lock on ice at (5,6)
		for (int prop : new int[] { 1, 3, 4, 6 }) {
			deal();
			set(4, 5, 1, 5, 2, 4, 3);
			jewel(5, 1).m_Prop = prop;
			// Layer 2 carrying a lock and an ice, each at stage 2.
			CCExec_Scr.ScrMap[5][6] = CCExec_Scr.M_LOCK2 | CCExec_Scr.M_ICE2 | 2;
			// Set to 0 so these clears cannot set off the random blitz, which comes after 21.
			CCExec_Scr.NullClrCount = 0;
			// Keeps the level from ending, and makes a time prize show as a rise.
			CCCondition_Time.m_LastTime = 100000;
			swap(4, 3, 5, 3);
			host.wait(300);
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 8; c++) {
					if (!CCExec_Scr.IsScrValid(r, c)) continue;
					// A bomb at (5,1) clears rows 4 to 6, columns 0 to 2. A row prop clears row 5
					// except the locked (5,6). A column prop clears column 1.
					boolean hit = r == 5 && c >= 1 && c <= 3 || prop == 1 && Math.abs(r - 5) <= 1 && c <= 2
							|| prop == 3 && r == 5 && c != 6 || prop == 4 && c == 1;
					assertEquals(prop + " on " + r + "," + c, hit, clearing(r, c));
				}
			}
			// a row clear takes one stage off the covers it meets, the lock first, and leaves its jewel
			assertEquals((prop == 3 ? CCExec_Scr.M_LOCK1 : CCExec_Scr.M_LOCK2) | CCExec_Scr.M_ICE2, CCExec_Scr.GetScrAttr(5, 6));
			// Leaves room for the clear to finish and the time prize to land.
			host.wait(1700);
			assertEquals(prop == 6, CCCondition_Time.m_LastTime > 100000);
		}

		// swapped with a neighbour of kind 3, the magic jewel clears every jewel of that kind
		deal();
		// Back to a plain layer 2, with no lock left from the prop rounds.
		CCExec_Scr.ScrMap[5][6] = 2;
		CCJewels magic = new CCJewels(CCMaze.getCell_CX(2), CCMaze.getCell_CY(5), 8, 3);
		CCMaze.cJewels[5][2] = magic;
		List<CCJewels> kind3 = new ArrayList<>(), others = new ArrayList<>();
		for (CCJewels[] row : CCMaze.cJewels) {
			// Collected before the swap; (5,3) itself is kind 1 + 8 % 3 = 3.
			for (CCJewels j : row) if (j != null && j != magic) (j.m_Type == 3 ? kind3 : others).add(j);
		}
		swap(5, 2, 5, 3);
		assertTrue(until(() -> magic.m_Ctrl == 6, 8000));
		for (CCJewels j : kind3) assertEquals(6, j.m_Ctrl);
		for (CCJewels j : others) assertEquals(3, j.m_Ctrl);
	}

	@Test
	public void linesInQuickSuccessionShowACombo() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		host.wait(2100);
		// three lines at once count up the chain, the swapped line just after shows the combo
		set(5, 0, 5, 0, 6, 0, 7, 3, 7, 4, 7, 5, 7);
		set(6, 8, 5, 8, 6, 8, 7);
		// The chain alone does not show the combo sprite 220 within 300 ms.
		assertFalse(until(() -> host.shows(220), 300));
		swap(4, 3, 5, 3);
		assertTrue(until(() -> host.shows(220), 700));
	}

	@Test
	public void jewelsFallPastNullCellsAndSlideAroundStonesAndLocks() {
		enter();
		// (7,3) loses its jewel, (6,3) over it is no cell
		CCExec_Scr.ScrMap[6][3] = 0;
		CCJewels overNull = jewel(5, 3);
		// The jewel at (5,3) must drop two rows, past (6,3), to land on (7,3).
		CCMaze.cJewels[6][3] = CCMaze.cJewels[7][3] = null;
		assertTrue(until(() -> jewel(7, 3) != null && jewel(7, 3).m_Ctrl == 3, 1000));
		assertSame(overNull, jewel(7, 3));
		assertNull(jewel(6, 3));
		assertTrue(until(BoardTest::rests, 1000));

		// (4,5) under a stone and (4,1) under a locked jewel lose theirs: a neighbour slides in
		deal();
		// A stone cell holds no jewel. The lock keeps (3,1)'s jewel from falling.
		CCExec_Scr.ScrMap[3][5] = CCExec_Scr.M_STONE1 | 2;
		CCExec_Scr.ScrMap[3][1] = CCExec_Scr.M_LOCK1 | 2;
		CCJewels besideStone = jewel(3, 4), locked = jewel(3, 1), besideLock = jewel(3, 0);
		CCMaze.cJewels[3][5] = CCMaze.cJewels[4][5] = CCMaze.cJewels[4][1] = null;
		assertTrue(until(BoardTest::rests, 1000));
		// Slid in from (3,4), beside the stone.
		assertSame(besideStone, jewel(4, 5));
		assertNull(jewel(3, 5));
		assertSame(locked, jewel(3, 1));
		// Slid in from (3,0), since the locked jewel stays.
		assertSame(besideLock, jewel(4, 1));
	}

	@Test
	public void iceLocksAndStonesLoseAStageWhenJewelsClearBesideOrOnThem() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		// (5,1) is in the line; (6,2) and (6,3) sit just below it.
		CCExec_Scr.ScrMap[5][1] = CCExec_Scr.M_LOCK2 | 2;
		CCExec_Scr.ScrMap[6][2] = CCExec_Scr.M_ICE2 | 2;
		// a stone under ice loses a stage of each
		CCExec_Scr.ScrMap[6][3] = CCExec_Scr.M_STONE2 | CCExec_Scr.M_ICE2 | 2;
		// The stone cell holds no jewel.
		CCMaze.cJewels[6][3] = null;
		swap(4, 3, 5, 3);
		host.wait(300);
		assertEquals(CCExec_Scr.M_LOCK1, CCExec_Scr.GetScrAttr(5, 1));
		assertEquals(CCExec_Scr.M_ICE1, CCExec_Scr.GetScrAttr(6, 2));
		assertEquals(CCExec_Scr.M_STONE1 | CCExec_Scr.M_ICE1, CCExec_Scr.GetScrAttr(6, 3));
		// Ice beside a line loses a stage, but its jewel stays.
		assertFalse(clearing(6, 2));
	}

	@Test
	public void randomBlitzStrikesAfterManyClearsWithNoBackplaneLeft() {
		enter();
		// a line in row 1, which has no backplane left, after 21 such clears
		set(4, 1, 1, 1, 2, 0, 3);
		// One short of the count, so this line's clear sets the blitz off; 377 is its sprite.
		CCExec_Scr.NullClrCount = 21;
		int before = layers();
		swap(0, 3, 1, 3);
		assertTrue(until(() -> host.shows(377), 1000));
		host.wait(1000);
		// it strikes a jewel on a backplane not yet open
		assertTrue(layers() < before);
	}

	@Test
	public void theHintTurnsTheTwoJewelsOfAMoveAfterAWhile() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		// No hint by 4 s; by 5.5 s the two jewels of the move, (4,3) and (5,3), turn together, and
		// a jewel of the line does not.
		host.wait(4000);
		assertEquals(0, drawn(4, 3).rotation, 0);
		host.wait(1500);
		assertNotEquals(0, drawn(4, 3).rotation, 0);
		assertEquals(drawn(4, 3).rotation, drawn(5, 3).rotation, 0);
		assertEquals(0, drawn(5, 2).rotation, 0);
	}

	@Test
	public void withNoMoveLeftTheBoardShrinksAndIsDealtAgain() throws InterruptedException {
		enter();
		// The stripes leave no move, so the no-move state comes within 1.5 s; 473 is its banner.
		assertTrue(until(() -> CCExec_NoMove.m_IsNoMoved, 1500));
		host.wait(100);
		assertTrue(host.shows(473));
		assertTrue(until(() -> jewel(9, 3).cPlayAct.mScaleX == 0, 2000));
		assertTrue(until(() -> !CCExec_NoMove.m_IsNoMoved, 4000));
		int moved = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				// Counts jewels whose kind no longer matches the stripe, that is, the ones the new
				// deal moved.
				if (jewel(r, c) != null && jewel(r, c).m_Type != 1 + (r + c) % 3) moved++;
				if (jewel(r, c) != null) assertEquals(1, jewel(r, c).cPlayAct.mScaleX, 0);
			}
		}
		assertTrue(moved > 0);
		assertTrue(rests());

		// with every jewel of one kind no trade avoids a line: the shuffle gives up and ends
		for (CCJewels[] row : CCMaze.cJewels) for (CCJewels j : row) if (j != null) j.setJewelsType(1);
		// Runs on its own daemon thread with a 10 s join, so a shuffle that never ends fails the
		// test and does not hang the run.
		Thread shuffle = new Thread(CCGameRenderer.cMain.cRun.cMaze.cInit::InitJewels_NoMove);
		shuffle.setDaemon(true);
		shuffle.start();
		shuffle.join(10000);
		assertFalse(shuffle.isAlive());
	}

	@Test
	public void theNoMoveBannerFoldsAwayOnAFasterScreenToo() {
		enter();
		assertTrue(until(() -> CCExec_NoMove.m_IsNoMoved, 1500));
		host.wait(100);
		assertTrue(host.shows(473));
		// 200 frames a second: each frame is under half of a 60th of a second
		for (int f = 0; f < 1000 && host.shows(473); f++) {
			// 5 ms a frame: getDeltaTime_H(1) rounds to 0 here, and the banner must still fold.
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
			CCTimer.update();
			// Cleared each frame so shows() sees only this frame's sprites.
			Gbd.canvas.clear();
			CCGameRenderer.cMain.onDrawFrame();
		}
		assertFalse(host.shows(473));
	}

	@Test
	public void anItemDraggedFromTheBarIsSpentFromASlotWithChargesLeft() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		CCExec_Equip equip = CCGameRenderer.cMain.cRun.cMaze.cEquip;
		// Slot 0 holds none; slot 1 holds 2 and must lose one.
		equip.AddEquipBar(equip.E_CLR_1, 0, 100, 700);
		equip.AddEquipBar(equip.E_CLR_1, 2, 300, 700);
		// the item is held above the finger: let go under (5,3)
		host.drag(300, 700, CCMaze.getCell_CX(3), CCMaze.getCell_CY(5) + equip.SETOFF_Y);
		host.wait(100);
		assertTrue(clearing(5, 3));
		assertEquals(1, CCExec_Equip.cEquip[1].Num);
		assertEquals(0, CCExec_Equip.cEquip[0].Num);
	}

	@Test
	public void aStarForAnEmptyColumnStartsOnItsTopRow() {
		enter();
		// The whole of column 4 is empty, so the star must land on row 0 and not below.
		for (int r = 0; r < 10; r++) CCMaze.cJewels[r][4] = null;
		CCExec_Star.setJewelsStar(9, 4);
		assertEquals(9, jewel(0, 4).m_Type);
		assertEquals(CCMaze.getCell_CX(4), jewel(0, 4).getX(), 0);
		assertEquals(CCMaze.getCell_CY(0), jewel(0, 4).getY(), 0);
	}

	@Test
	public void withEveryBackplaneOpenTheStarFallsInAndPassesTheLevel() {
		// a player who rated gets the pass window (7), one not asked yet the rate prompt (10)
		for (int rate : new int[] { CCSave.RATE_RATE, CCSave.RATE_WAIT }) {
			enter();
			CCSave.g_RateFlag = rate;
			set(4, 5, 1, 5, 2, 4, 3);
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 8; c++) {
					// Every layer above 1 drops to 1 and keeps its covers, so every backplane is
					// open.
					if (CCExec_Scr.GetScrLayer(r, c) > 1) CCExec_Scr.ScrMap[r][c] = CCExec_Scr.GetScrAttr(r, c) | 1;
				}
			}
			int[] star = new int[2];
			assertTrue(until(() -> {
				// Scans the 80 cells as row i / 8, column i % 8.
				for (int i = 0; i < 80; i++) {
					if (jewel(i / 8, i % 8) != null && jewel(i / 8, i % 8).m_Type == 9) { star[0] = i / 8; star[1] = i % 8; return true; }
				}
				return false;
			}, 3000));
			assertEquals(0, star[0]);
			assertEquals(5, CCGame.g_CurState);
			// the jewels under it clear; at the bottom of its column the star leaves
			for (int r = 1; r < 10; r++) CCMaze.SetJewelsClr1(r, star[1], 0);
			assertTrue(until(() -> CCGame.g_CurState != 5, 5000));
			assertTrue(CCMaze.m_IsPass);
			assertEquals(rate == CCSave.RATE_WAIT ? 10 : 7, CCGame.g_CurState);
		}
	}

	@Test
	public void whenTheTimeRunsOutTheJewelsFlyOffAndTheLevelFails() {
		enter();
		set(4, 5, 1, 5, 2, 4, 3);
		CCCondition_Time.m_LastTime = 50;
		host.wait(300);
		assertTrue(CCMaze.m_IsOver);
		// After 300 ms some jewels have flown off, but not all of them.
		assertTrue(jewelsLeft() > 0 && jewelsLeft() < 78);
		assertTrue(Gbd.canvas.getSprites().stream().anyMatch(s -> s.layer == 5 && s.id >= 23 && s.id <= 29));
		// State 8 follows the failure once every jewel has gone.
		assertTrue(until(() -> CCGame.g_CurState == 8, 4000));
		assertEquals(0, jewelsLeft());
	}

	private static int jewelsLeft() {
		int n = 0;
		for (CCJewels[] row : CCMaze.cJewels) for (CCJewels j : row) if (j != null) n++;
		return n;
	}
}
