/*
 * Shared integer and float constants for the whole game: direction codes, the design screen size
 * and its scale, game state and mode codes, sprite drawing depths, button and action ids, view
 * codes, alignments, world indices, time units and debug switches. Only the T_ switches are
 * mutable; every other field is a compile-time constant. Several groups reuse the same small
 * numbers, so a value only means something together with the group it was read from.
 */
package com.game.JewelsStar2.Data;

public class CCDEF {

	/**
	 * Direction codes 1 to 8 in one numbering, so a single int can hold a simple direction, IN or
	 * OUT, or an axis (DIRE_H, DIRE_V).
	 */
	public static final int LEFT =    1;
	public static final int RIGHT =   2;
	public static final int UP =      3;
	public static final int DOWN =    4;
	public static final int IN =      5;
	public static final int OUT =     6;
	public static final int DIRE_H =  7;
	public static final int DIRE_V =  8;

	/**
	 * Scale factor between design pixels and drawing units.
	 */
	public static final float PIXEL = 1.5f;
	/**
	 * Design screen of 480 by 800; multiplied by PIXEL this gives 720 by 1200 drawing units.
	 */
	public static final int PIXEL_W = 480;
	public static final int PIXEL_H = 800;
	
	
	/**
	 * Half sizes, 240 and 400; both dimensions are even, so the integer division is exact.
	 */
	public static final int PIXEL_W21 = PIXEL_W / 2;
	public static final int PIXEL_H21 = PIXEL_H / 2;
	
	/**
	 * State codes are all distinct: 1 to 10, then the scene states at 32 to 34.
	 */
	public static final int STATE_INIT      = 1;
	public static final int STATE_NEXT      = 2;
	public static final int STATE_RESET     = 3;
	public static final int STATE_LEVEL  	= 4;
	public static final int STATE_RUNNING  	= 5;
	public static final int STATE_PAUSE   	= 6;
	public static final int STATE_PASS   	= 7;
	public static final int STATE_FAIL   	= 8;
	public static final int STATE_HELP   	= 9;
	public static final int STATE_RATE      = 10;
	public static final int STATE_SCENE1   	= 32;
	public static final int STATE_SCENE2   	= 33;
	public static final int STATE_SCENE3   	= 34;


	/**
	 * Mode codes 1 to 9 reuse the numbers of the state codes, so modes and states need separate
	 * variables, as CCGame's g_CurMode and g_CurState are.
	 */
	public static final int MODE_INIT   = 1;
	public static final int MODE_LOGO   = 2;

	public static final int MODE_MENU      = 3;
	public static final int MODE_SELWORD   = 4;
	public static final int MODE_LEVEL  	= 5;
	public static final int MODE_RUN  	 	= 6;
	public static final int MODE_RUN_RES  	 	= 7;

	public static final int MODE_HELP  	= 8;
	public static final int MODE_EXIT  	= 9;

 
	/**
	 * Sprite depths (drawing layers) are shared by several entries; SPD_PROP and SPD_SCRATTR are
	 * both 2, so they cannot be told apart by value.
	 */
	public static final int SPD_SCRMAP  = 0;
	public static final int SPD_JEWEL 	= 1;
	public static final int SPD_PROP    = 2;

	public static final int SPD_SCRATTR = 2;
	public static final int SPD_INFO    = 4;
	public static final int SPD_Eff    	= 4;
	public static final int SPD_HELP    = 6;
	public static final int SPD_SELBOX  = 3;
	public static final int SPD_MENU    = 3;
	public static final int SPD_BTN 	= 6;
	public static final int SPD_PAUSE   = 5;
	public static final int SPD_AD   	= 5;


	/**
	 * -1 lies outside every id defined below, all of which are positive.
	 */
	public static final int NULLACT   = -1;
	
	/**
	 * Button ids fall in groups: 100 to 110, 201 to 203, 1 to 15 and 301 to 303, with BTN_LEVEL at
	 * 400. The 1 to 15 group shares values with the direction and state codes.
	 */
	public static final int BTN_RUNNING   = 100;
	public static final int BTN_PAUSE   = 101;
	public static final int BTN_RESUME   = 102;
	public static final int BTN_RESTART  = 103;
	public static final int BTN_NEXT     = 104;
	public static final int BTN_QUIT     = 105;
	public static final int BTN_CONTINUE = 106;
	public static final int BTN_CLOSE    = 107;
	public static final int BTN_SKIP     = 108;
	public static final int BTN_TEST     = 109;
	public static final int BTN_SSHOT    = 110;

	public static final int BTN_RATE    	= 201;
	public static final int BTN_LATER    	= 202;
	public static final int BTN_NOSHOW    	= 203;


	public static final int BTN_PLAY   		= 1;
	public static final int BTN_MORE   		= 2;
	public static final int BTN_HELP   		= 3;
	public static final int BTN_MENU   		= 4;
	public static final int BTN_SOUND  		= 5;
	public static final int BTN_MUSIC  		= 6;
	public static final int BTN_WORDA  		= 7;
	public static final int BTN_WORDB  		= 8;
	public static final int BTN_WORDC  		= 9;
	public static final int BTN_WORDD  		= 10;
	public static final int BTN_WORDE  		= 11;
	public static final int BTN_WORDF  		= 12;
	public static final int BTN_BACK   		= 13;
	public static final int BTN_EXIT  		= 14;
	public static final int BTN_HINT  		= 15;


	public static final int BTN_LEVEL   	   	= 400;
	public static final int BTN_JEWELSSTAR 	= 301;
	public static final int BTN_JEWELSLEGEND 	= 302;
	public static final int BTN_DRAGONGEM  	= 303;

	public static final int ACT_BTNFLASH   			= 406;
	public static final int ACT_MENUFLASH   		= 538;

	public static final int VIEWOPEN  			= 1;
	public static final int VIEWDARK  			= 2;
	public static final int WILLOPEN  			= 3;

	/**
	 * ALIGN_LEFT to ALIGN_DOWN have the same values as LEFT to DOWN (1 to 4); ALIGN_MID adds 5.
	 */
	public static final int ALIGN_LEFT 			= 1;
	public static final int ALIGN_RIGHT 		= 2;
	public static final int ALIGN_UP 		= 3;
	public static final int ALIGN_DOWN 			= 4;
	public static final int ALIGN_MID 			= 5;




	
	/**
	 * Zero-based world indices, matched by CCData when picking a level table; BTN_WORDA-F (7-12)
	 * are the button codes for the same worlds.
	 */
	public static final int SEL_WORDA 	= 0;
	public static final int SEL_WORDB 	= 1;
	public static final int SEL_WORDC 	= 2;
	public static final int SEL_WORDD 	= 3;
	public static final int SEL_WORDE 	= 4;
	public static final int SEL_WORDF 	= 5;
	
	
	public static final float FadeDLY = (float) 0.3;

	/**
	 * SS is 1000, MM is 60 times SS (60000) and HH is 60 times MM (3600000), which is well within
	 * int range.
	 */
	public static final int SS = 1000;
	public static final int MM = 60 * SS ;
	public static final int HH = 60 * MM ;

	/**
	 * Debug and test switches, all off in play: test level data and parameters, unlocks, the back
	 * key, and statistics of the level parameters.
	 */
	public static boolean T_DELTATIME_DEBUG = false ;
	public static boolean T_WORLDUNLOCK    	= false ;
	public static boolean T_STAGEUNLOCK    	= false ;
	public static boolean T_KEYBACK    		= false ;
	public static boolean T_PARAMTEST    	= false ;
	public static boolean T_LEVELPARAM    	= false ;
	public static boolean T_LEVELDATA    	= false ;
	

	
	/**
	 * Same value as NULLACT.
	 */
	public static final int Error = -1;
	
	public CCDEF() {}
	
}
