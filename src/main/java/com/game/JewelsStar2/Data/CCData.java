package com.game.JewelsStar2.Data;

import com.game.JewelsStar2.Game.CCExec_Scr;

public class CCData {

	public static final int CONDI_MOVE = 1;
	public static final int CONDI_TIME = 2;


	public static final int T_JEWELSNUM = 0;
	
	public static final int NULL = 0;

	public static final int PLAY_SCORE 	 			= 1;
	public static final int PLAY_SCR 	 			= 2;
	public static final int PLAY_FALL 	 			= 3;
	public static final int PLAY_CLONE 	 			= 4;
	public static final int PLAY_TASK 	 			= 5;
	public static final int PLAY_MINERAL 	 		= 6;
	

	public static final int E_MAGIC   = 1;
	public static final int E_BOMB 		= 2;
	public static final int E_CLR_H = 3;
	public static final int E_CLR_V = 4;
	public static final int E_CLR_1 = 5;
	public static final int E_BOMB_O = 6;

	/**
	 * Cell codes of the level tables, packed as CCExec_Scr.ScrMap is: backplane layers in the low
	 * bits (NO is no cell), CCExec_Scr's attributes above them. U1 is an open cell left empty for
	 * the falling jewels; ice (I), lock (K) and stone (S) lie on a backplane, 3 their hardest stage.
	 */
	public static final int NO = 0;
	public static final int L1 = 1;
	public static final int L2 = 2;
	public static final int L3 = 3;
	public static final int L4 = 4;
	public static final int U1 = CCExec_Scr.M_UNINIT | L1;
	public static final int I1 = CCExec_Scr.M_ICE1 | L2;
	public static final int I2 = CCExec_Scr.M_ICE2 | L2;
	public static final int I3 = CCExec_Scr.M_ICE3 | L2;
	public static final int K1 = CCExec_Scr.M_LOCK1 | L2;
	public static final int K2 = CCExec_Scr.M_LOCK2 | L2;
	public static final int K3 = CCExec_Scr.M_LOCK3 | L2;
	public static final int S1 = CCExec_Scr.M_STONE1 | L2;
	public static final int S2 = CCExec_Scr.M_STONE2 | L2;
	public static final int S3 = CCExec_Scr.M_STONE3 | L2;

	
	/**
	 * Returns the grid for Level in the current world; Level must be a valid index or the array
	 * lookup throws.
	 */
	public static int [][] getLevelData(int Level){
		// The test flag ignores both Level and world and always returns the first test grid.
		if(CCDEF.T_LEVELDATA == true){
			return CCDataTTBL.DataTBL[0];			
		}else{
			switch(CCGame.g_SelWord){
			case CCDEF.SEL_WORDA:
				return CCDataATBL.DataTBL[Level];			
			case CCDEF.SEL_WORDB:
				return CCDataBTBL.DataTBL[Level];			
			case CCDEF.SEL_WORDC:
				return CCDataCTBL.DataTBL[Level];			
			}
		}
		// Worlds D-F and any other index fall back to world A's tables.
		return CCDataATBL.DataTBL[Level];			
	}
	
	public static int [] getLevelPara(int Level){
		if(CCDEF.T_PARAMTEST == true){
			// Test parameters give the 1-based level number followed by four zeros.
			int [] TestTBL = {Level+1,0,0,0,0};
			return TestTBL;			
		}else{
			switch(CCGame.g_SelWord){
			case CCDEF.SEL_WORDA:
				return CCDataATBL.ParaTBL[Level];			
			case CCDEF.SEL_WORDB:
				return CCDataBTBL.ParaTBL[Level];			
			case CCDEF.SEL_WORDC:
				return CCDataCTBL.ParaTBL[Level];			
			}
		}
		return CCDataATBL.ParaTBL[Level];			
	}
	
	
	
	
}
