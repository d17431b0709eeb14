/*
 * Data for the help tips. There are seven tip texts, and each per-tip table below has seven rows
 * in the same order. The boards are ten rows of eight cells, using jewel codes 1 to 6 and 0 for an
 * empty cell.
 */
package com.game.JewelsStar2.Data;

public class CCHelpTBL {
	
	/**
	 * The boards below use only T_NULL and T_JEWELA to T_JEWELF (0 to 6); T_JEWELG and T_MAGIC do
	 * not appear in them.
	 */
	public static final int T_NULL   = 0;
	public static final int T_JEWELA = 1;
	public static final int T_JEWELB = 2;
	public static final int T_JEWELC = 3;
	public static final int T_JEWELD = 4;
	public static final int T_JEWELE = 5;
	public static final int T_JEWELF = 6;
	public static final int T_JEWELG = 7;
	public static final int T_MAGIC  = 8;
	
	
	public CCHelpTBL() {	} ;

	/**
	 * Line breaks split each tip into lines: tips 0 to 2 have two lines, tip 3 has one and tips 4
	 * to 6 have three.
	 */
	public static final String[] PropTipsString = { 	
		"Jewel star will be appeared when\n" +
		"all backplanes get eliminated.",			
		"Eliminate 4 jewels to earn one\n" +
		"bomb jewel with one blitz bonus.",
		"Eliminate 5 or more jewels to earn\n" +
		"one energy jewel with 2 blitz bonus.",
		"Move jewel star to the bottom.",
		"For the frozen jewel, it cannot be\n" +
		"move, but can be released by\n" +
		"eliminating jewels around.",
		"For the chained jewel, it cannot be\n" +
		"move, but can be destroyed by \n" +
		"eliminating jewels inside.",
		"For the stone, it is a obstacle,\n" +
		"but can be destroyed by\n" +
		"eliminating jewels around."
	};


	/**
	 * Panel centres in design pixels; x is 240, the middle of the 480-wide screen.
	 */
	public static int[][] TipsPanelXY_TBL = { { 240, 220 }, { 240, 410 }, { 240, 270 },
			{ 240, 270 }, { 240, 200 }, { 240, 200 }, { 240, 400 }, };

	/**
	 * One pair per tip, in the same order as PropTipsString.
	 */
	public static final int[][] TipsPanelRC_TBL = { { 5, 3 }, { 1, 2 }, { 6, 1 }, { 6, 1 },
			{ 4, 3 }, { 4, 0 }, { 2, 3 } };

	/**
	 * Each row holds two cells that are neighbours, differing by one in a single coordinate, for
	 * example (5,4) and (6,4), or (4,3) and (4,4).
	 */
	public static final int[][] HintRC_TBL = { 
			{ 5, 4, 6, 4 },
			{ 1, 3, 2, 3 },
			{ 6, 3, 7, 3 },
			{ 6, 3, 7, 3 },
			{ 4, 3, 4, 4 },
			{ 4, 1, 5, 1 },
			{ 2, 3, 2, 4 } };
	
	
	/**
	 * The offsets follow the line counts: -10 for the one-line tip, -28 for two lines and -45 for
	 * three. The scale row below uses 1.3 for the three-line tips.
	 */
	public static final int[] TipsStringOffsetY = { -28, -28, -28, -10, -45, -45, -45 };
	
	public static final float[] TipsScaleOffsetY = { 1.0F,  1.0F,  1.0F,  1.0F,  1.3F,  1.3F,  1.3F };


	/**
	 * The first and last rows are all zero, and zeros at the row ends leave those cells empty.
	 */
	public static final int[][] Match_3TBL = {
		{0,0,0,0,0,0,0,0},
		{0,5,1,3,4,5,0,0},
		{0,3,2,5,5,1,0,0},
		{0,5,6,2,1,6,0,0},
		{0,4,1,6,4,4,3,0},
		{0,5,4,2,4,2,1,0},
		{0,0,6,5,2,3,3,0},
		{0,0,3,3,2,5,3,0},
		{0,0,2,3,5,2,1,0},
		{0,0,0,0,0,0,0,0} 
	};

	public static final int[][] Match_4TBL = {
		{0,0,0,0,0,0,0,0},
		{6,6,4,5,5,4,1,2},
		{4,3,5,4,5,5,6,4},
		{2,5,6,1,3,3,6,4},
		{6,2,0,4,2,0,1,5},
		{3,6,0,2,3,0,2,5},
		{4,1,6,2,3,6,3,6},
		{4,5,1,3,2,3,6,6},
		{6,6,3,2,1,5,5,4},
		{0,0,0,0,0,0,0,0} 
	};

	public static final int[][] Match_5TBL = {
		{0,0,0,0,0,0,0,0},
		{0,0,2,1,5,5,0,0},
		{0,5,1,1,3,1,2,0},
		{1,3,6,3,5,5,4,1},
		{3,2,6,0,0,2,5,5},
		{6,6,3,0,0,2,6,3},
		{2,1,1,2,1,1,3,4},
		{0,6,6,1,3,2,5,0},
		{0,0,6,6,1,1,0,0},
		{0,0,0,0,0,0,0,0} 
	};

	
	public static final int[][] Ice_TBL = {
		{0,0,0,0,0,0,0,0},
		{0,5,3,3,1,3,6,0},
		{5,2,6,4,4,3,5,2},
		{5,3,5,1,4,1,5,6},
		{2,2,3,2,5,2,2,6},
		{1,4,6,3,2,2,5,2},
		{1,5,6,3,4,5,3,5},
		{3,5,5,4,5,4,1,2},
		{0,3,1,5,3,1,3,0},
		{0,0,0,0,0,0,0,0} 
	};

	public static final int[][] Lock_TBL = {
		{0,0,0,0,0,0,0,0},
		{0,2,6,1,4,1,2,0},
		{5,1,4,4,5,4,5,5},
		{6,6,3,5,4,3,2,4},
		{3,4,3,2,3,6,6,3},
		{4,3,2,3,3,4,5,5},
		{5,6,2,2,5,2,3,1},
		{2,1,4,4,2,6,4,5},
		{0,6,6,5,3,6,3,0},
		{0,0,0,5,0,0,0,0} 
	};
	
	
	/**
	 * Only the first three rows hold jewels; the other seven are all zero.
	 */
	public static final int[][] Stone_TBL = {
		{0,5,6,1,3,1,1,0},
		{0,4,1,5,1,1,5,0},
		{0,5,6,5,3,5,5,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0} 
	};
	
	

	
}
