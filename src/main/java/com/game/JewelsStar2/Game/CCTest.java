package com.game.JewelsStar2.Game;

/**
 * Test switch of the board: while JEWELS_TEST is set, CCExec_Init lays TestTBL's jewel kinds
 * instead of random ones.
 */
public class CCTest {
	public static boolean JEWELS_TEST = false;

	/**
	 * Ten rows of eight. Kinds 1 to 5 repeat along each row, and each row starts two kinds later,
	 * so no three alike stand in a line.
	 */
	public static final int[][] TestTBL = {
		{ 1, 2, 3, 4, 5, 1, 2, 3 },
		{ 3, 4, 5, 1, 2, 3, 4, 5 },
		{ 5, 1, 2, 3, 4, 5, 1, 2 },
		{ 2, 3, 4, 5, 1, 2, 3, 4 },
		{ 4, 5, 1, 2, 3, 4, 5, 1 },
		{ 1, 2, 3, 4, 5, 1, 2, 3 },
		{ 3, 4, 5, 1, 2, 3, 4, 5 },
		{ 5, 1, 2, 3, 4, 5, 1, 2 },
		{ 2, 3, 4, 5, 1, 2, 3, 4 },
		{ 4, 5, 1, 2, 3, 4, 5, 1 },
	};
}
