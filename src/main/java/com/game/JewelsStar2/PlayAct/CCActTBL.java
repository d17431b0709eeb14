/*
 * Holds the animation tables read by CCPlayAct. In each flat int array, element 0 is the frame
 * rate and the remaining elements are sprite ids in playing order. switchCtrl copies element 0
 * into mFrameRateMax and takes length minus 1 as mFrameMax. Animation then picks entry mCurFrame
 * plus 1 from the row chosen by mCtrl. The static ShowAct instead divides CCGame.g_RunTime by
 * element 0 and wraps the result by the frame count. The two-dimensional tables are passed to
 * setFrameList, and their first index is the ctrl given to switchCtrl.
 */
package com.game.JewelsStar2.PlayAct;

public class CCActTBL {
	
	//寶石
	public static final int JEWELS_NOR = 2;	//  2:一般
	public static final int JEWELS_CLR = 3;	//  3:消除
	/**
	 * One sprite at rate 2, so Animation always yields sprite 23, but mIsFrameEnd still turns true
	 * each time the counter reaches 2.
	 */
	public static final int NodeJewelA00[] = { 2, 23 };
	/**
	 * Fourteen sprites, each held until mCurFrameRate reaches 3, after which the frame wraps to 0
	 * and mIsFrameEnd is set.
	 */
	public static final int NodeJewelAClr[] = { 3, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50 };
	/**
	 * Only ctrl 6 plays the clear sequence, and every other index from 0 to 7 shares the idle row.
	 * The jewel tables B to G below follow the same eight-entry layout.
	 */
	public static final int NodeJewelA[][] = { NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelAClr, NodeJewelA00 };
	public static final int NodeJewelB00[] = { 2, 24 };
	public static final int NodeJewelBClr[] = { 3, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64 };
	public static final int NodeJewelB[][] = { NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelBClr, NodeJewelB00 };
	public static final int NodeJewelC00[] = { 2, 25 };
	public static final int NodeJewelCClr[] = { 3, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78 };
	public static final int NodeJewelC[][] = { NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelCClr, NodeJewelC00 };
	public static final int NodeJewelD00[] = { 2, 26 }; 
	public static final int NodeJewelDClr[] = { 3, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92 };
	public static final int NodeJewelD[][] = { NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelDClr, NodeJewelD00 };
	public static final int NodeJewelE00[] = { 2, 27 };
	public static final int NodeJewelEClr[] = { 3, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106 };
	public static final int NodeJewelE[][] = { NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelEClr, NodeJewelE00 };
	public static final int NodeJewelF00[] = { 2, 28 }; 
	public static final int NodeJewelFClr[] = { 3, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120 };
	public static final int NodeJewelF[][] = { NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelFClr, NodeJewelF00 };
	public static final int NodeJewelG00[] = { 2, 29 }; 
	public static final int NodeJewelGClr[] = { 3, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134 };
	public static final int NodeJewelG[][] = { NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelGClr, NodeJewelG00 };


	//磁鐵
	public static final int NodeMagic00[] = { 4, 30, 31, 32, 33, 34, 35, 36 };
	/**
	 * Ctrl 6 reuses jewel B's clear sequence, so the magnet clears with those sprites. Its idle
	 * row cycles seven sprites at rate 4.
	 */
	public static final int NodeMagic[][] = { NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeJewelBClr, NodeMagic00 };
	//星星
	public static final int NodeStar00[] = { 2, 702 };
	/**
	 * Like the magnet, ctrl 6 borrows NodeJewelBClr, and the other indices show the single sprite
	 * 702.
	 */
	public static final int NodeStar[][] = { NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeJewelBClr, NodeStar00 };
	//框框
	public static final int NodeScr00[] = { 1, -1 };
	public static final int NodeScr01[] = { 1, 198 };
	public static final int NodeScr02[] = { 1, 197 };
	public static final int NodeScr03[] = { 1, 196 };
	public static final int NodeScr04[] = { 1, 195 };
	/**
	 * The valid ctrls are 0 to 4, each with a single frame. Ctrl 0 writes sprite id -1 as it
	 * stands.
	 */
	public static final int NodeScr[][] = { NodeScr00, NodeScr01, NodeScr02, NodeScr03, NodeScr04 };

	//消除效果 ([Time],[H][V])
	public static final int Clr_HEffTBL[]= { 4, 275, 276, 277, 278 };
	/**
	 * Read as ShowAct reads it: with g_RunTime 10, 10 / 4 = 2, and 2 % 4 = 2, so Act[3] is drawn.
	 * That is 277 from the H table or 313 from the V table.
	 */
	public static final int Clr_VEffTBL[]= { 4, 311, 312, 313, 314 };
	//炸彈
	public static final int JewelsBomb_ATBL[] = { 6, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144 };
	public static final int JewelsBomb_BTBL[] = { 6, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154 };
	public static final int JewelsBomb_CTBL[] = { 6, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164 };
	public static final int JewelsBomb_DTBL[] = { 6, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174 };
	public static final int JewelsBomb_ETBL[] = { 6, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184 };
	/**
	 * The six bomb tables each hold ten sprites at rate 6, and their id ranges follow on from one
	 * another starting at 135.
	 */
	public static final int JewelsBomb_FTBL[] = { 6, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194 };

	
	//時間
	public static final int TimeTBL[] = { 6, 682, 683, 684, 685, 686, 687, 688, 689, 690, 691, 692, 693 };
	//收星星
	public static final int JewelsStarTBL[] = { 4, 703, 704, 705, 706, 707, 708, 709, 710, 711, 712, 713, 714, 715, 716, 717 };
	//開始畫面的星星
	public static final int EffMenuStar00[] = { 1, 545, 545 };
	/**
	 * Both frames are sprite 545, so the image never changes while mIsFrameEnd still fires every
	 * second frame step.
	 */
	public static final int EffMenuStar[][] = { EffMenuStar00, EffMenuStar00 };
	//關卡
	public static final int EffLevel00[] = { 8, 408, 408, 408, 408, 408, 408, 408, 408 };
	/**
	 * Eight identical frames at rate 8 show a still sprite whose mIsFrameEnd fires only after all
	 * eight have played.
	 */
	public static final int EffLevel[][] = { EffLevel00, EffLevel00 };
	//框框的消除
	public static final int EffScrClr00[] = { 1, -1 };
	public static final int EffScrClr[][] = { EffScrClr00, EffScrClr00 };
	//出對
	public static final int EffMakeProp00[] = { 3, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274 };
	public static final int EffMakeProp[][] = { EffMakeProp00, EffMakeProp00 };
	//消珠(橫)
	public static final int EffCLR_H00[] = { 4, -1, -1, -1, -1, -1, -1 };
	public static final int EffCLR_H[][] = { EffCLR_H00, EffCLR_H00 };
	//消珠(直)
	public static final int EffCLR_V00[] = { 4, -1, -1, -1, -1, -1, -1 };
	public static final int EffCLR_V[][] = { EffCLR_V00, EffCLR_V00 };
	//炸彈炸開
	public static final int EffBomb00[] = { 4, 355, 356, 357, 358, 359, 360, 361, 362, 363, 364, 365, 366, 367, 368 };
	/**
	 * This table has only ctrl 0, so switchCtrl with any other value throws
	 * ArrayIndexOutOfBoundsException. The same holds for every single-row table below.
	 */
	public static final int EffBomb[][] = { EffBomb00 };
	//加分
	public static final int EffScore00[] = { 4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	public static final int EffScore[][] = { EffScore00, EffScore00, EffScore00 };
	//閃電(A)
	public static final int EffBlitz_A00[] = { 2, 377, 378, 379, 380};
	public static final int EffBlitz_A[][] = { EffBlitz_A00, EffBlitz_A00 };
	//閃電(B)
	public static final int EffBlitz_B00[] = { 3, 369, 370, 371, 372, 373, 374, 375, 376 };
	public static final int EffBlitz_B[][] = { EffBlitz_B00 };
	//分數評價
	public static final int EffRateStar00[] = { 3, -1 };
	/**
	 * Only ctrl 1 has real frames. Its first frame is -1, and then fourteen sprites follow at rate
	 * 3.
	 */
	public static final int EffRateStar01[] = { 3, -1, 587, 588, 589, 590, 591, 592, 593, 594, 595, 596, 597, 598, 599 };
	public static final int EffRateStar02[] = { 3, -1 };
	public static final int EffRateStar[][] = { EffRateStar00, EffRateStar01, EffRateStar02 };
	//加時間
	public static final int EffPrizeTime00[] = { 3, 205 };
	public static final int EffPrizeTime[][] = { EffPrizeTime00 };
	//沒得消
	public static final int EffNoMoreMove00[] = { 1, 473 };
	public static final int EffNoMoreMove[][] = { EffNoMoreMove00, EffNoMoreMove00, EffNoMoreMove00, EffNoMoreMove00 };
	//框框上鎖(A)
	public static final int EffScrLockA00[] = { 3, 480, 479, 478, 477 };
	/**
	 * The sprites in EffScrLockA00 play in descending id order, from 480 down to 477.
	 */
	public static final int EffScrLockA[][] = { EffScrLockA00 };
	//框框上鎖(B)
	public static final int EffScrLockB00[] = { 3, 481, 482, 483, 484, 485, 486, 487 };
	public static final int EffScrLockB[][] = { EffScrLockB00 };
	//框框結凍(A)
	public static final int EffScrIceA00[] = { 4, 500, 496, 497, 498, 499, 501, 502, 503, 504, 505 };
	/**
	 * The order runs 500 first, then 496 to 499, then 501 to 505, and Animation plays it exactly
	 * as listed.
	 */
	public static final int EffScrIceA[][] = { EffScrIceA00 };
	//框框結凍(B)
	public static final int EffScrIceB00[] = { 4, 491, 492, 493, 494, 495 };
	public static final int EffScrIceB[][] = { EffScrIceB00 };
	//震動
	public static final int EffScrStone00[] = { 3, 509, 510, 511, 512, 513, 514, 515, 516, 517, 518, 519, 520 };
	public static final int EffScrStone[][] = { EffScrStone00 };
	//裂痕(A)
	public static final int EffScrStoneA00[] = { 3, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534 };
	public static final int EffScrStoneA[][] = { EffScrStoneA00 };
	//裂痕(B)
	public static final int EffScrStoneB00[] = { 6, 521, 522, 523, 524 };
	/**
	 * Four sprites at rate 6, so each sprite is held twice as long as in the rate-3 crack table
	 * above.
	 */
	public static final int EffScrStoneB[][] = { EffScrStoneB00 };
	//星星入
	public static final int EffJewelsStarIn00[] = { 1, 702, 702};
	/**
	 * Rate 1 with two identical frames makes mIsFrameEnd fire quickly. The star-out table below
	 * holds the same sprite at rate 16, so its frame end arrives much later.
	 */
	public static final int EffJewelsStarIn[][] = { EffJewelsStarIn00, EffJewelsStarIn00 };
	//星星出
	public static final int EffJewelsStarOut00[] = { 16, 702, 702};
	public static final int EffJewelsStarOut[][] = { EffJewelsStarOut00, EffJewelsStarOut00 };
	//有計算消珠顆數的效果
	public static final int NodeCombo00[] = { 3, -1};
	/**
	 * Three ctrls share one row of rate 3 with sprite id -1.
	 */
	public static final int NodeCombo[][] = { NodeCombo00, NodeCombo00, NodeCombo00 };
}
