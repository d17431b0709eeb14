package com.game.JewelsStar2.Data;

import static com.game.JewelsStar2.Data.CCData.*;

/**
 * Test layout that every stage loads while CCDEF.T_LEVELDATA is set: the whole board, one
 * backplane on each cell, five kinds of jewels.
 */
public class CCDataTTBL {

	/**
	 * Ten rows of eight L2 cells; the last one-entry row is not a board row but holds the number
	 * of jewel kinds, 5.
	 */
	public static final int[][][] DataTBL = {
		{
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ L2, L2, L2, L2, L2, L2, L2, L2 },
			{ 5 },
		},
	};
}
