/*
 * Tables of integer ids: runs of consecutive values with one entry per index, a grid of clear ids
 * and an all-zero placeholder. The ten-entry tables can be indexed by a digit from 0 to 9.
 */
package com.game.JewelsStar2.Data;

public class CCNumActTBL {


	/**
	 * Seventeen values: 2 to 17, then 19.
	 */
	public static final int[] TESTNUMTBL = {
		2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19
		};
	
	
	public static final int[] LevelInfoTBL = {  
		206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216
		};

	public static final int[] ScoreNumTBL = {
		565, 566, 567, 568, 569, 570, 571, 572, 573, 574
		};
	
	public static final int[] BestNumTBL = {
		575, 576, 577, 578, 579, 580, 581, 582, 583, 584
		};

	
	/**
	 * The values 566 to 576 overlap ScoreNumTBL (566 to 574) and BestNumTBL (575 and 576).
	 */
	public static final int[] LevelBNumTBL = {  
		566, 567, 568, 569, 570, 571, 572, 573, 574, 575, 576
		};

	
	public static final int[] LevelNumAct = {  
		409, 410, 411, 412, 413, 414, 415, 416, 417, 418
		};

	
	/**
	 * Row r, for r from 0 to 6, holds 600 + 10r to 609 + 10r; row 7 holds the same values as row
	 * 6.
	 */
	public static final int[][] ClrScoreTBL = {
		{ 600, 601, 602, 603, 604, 605, 606, 607, 608, 609 },
		{ 610, 611, 612, 613, 614, 615, 616, 617, 618, 619 },
		{ 620, 621, 622, 623, 624, 625, 626, 627, 628, 629 },
		{ 630, 631, 632, 633, 634, 635, 636, 637, 638, 639 },
		{ 640, 641, 642, 643, 644, 645, 646, 647, 648, 649 },
		{ 650, 651, 652, 653, 654, 655, 656, 657, 658, 659 },
		{ 660, 661, 662, 663, 664, 665, 666, 667, 668, 669 },
		{ 660, 661, 662, 663, 664, 665, 666, 667, 668, 669 }
		};

	public static final int[] ComboNumATBL = {  
		223, 224, 225, 226, 227, 228, 229, 230, 231, 232 };

	public static final int[] ComboNumBTBL = {  
		233, 234, 235, 236, 237, 238, 239, 240, 241, 242 };

	
	public static final int[] EVTNULL00ACT = {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0
		};
	
	/**
	 * All six rows point to one array, so changing an element through any row changes it for every
	 * row.
	 */
	public static final int[][] EVTNULLACT = {
			EVTNULL00ACT,EVTNULL00ACT,EVTNULL00ACT,EVTNULL00ACT,EVTNULL00ACT,
			EVTNULL00ACT

	};
	
	public CCNumActTBL() {} ;
}
