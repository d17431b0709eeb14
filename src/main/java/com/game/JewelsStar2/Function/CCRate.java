package com.game.JewelsStar2.Function;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The prompt to rate the game, shown in CCRun's state 10 after a pass; CCRun handles its buttons
 * (rate, later, never).
 */
public class CCRate
{
	public static final int PANEL_ACT = 670;
	public static final int RATE_ACT = 671;
	public static final int LATER_ACT = 672;
	public static final int NOSHOW_ACT = 673;
	public static final int FLASH_ACT = 674;

	public static void Run()
	{
		// Called every frame, so the dark screen stays while the prompt does.
		CCPUB.setPauseSCR();
		// Layer 6 draws the panel and buttons above the dark screen on layer 5.
		Gbd.canvas.writeSprite(PANEL_ACT, 240, 330, 6);
		// Touch is always passed as true, so the buttons answer from the first frame.
		CCBTN.BTNFun(CCDEF.BTN_RATE, RATE_ACT, FLASH_ACT, 240, 430, 6, true);
		CCBTN.BTNFun(CCDEF.BTN_LATER, LATER_ACT, FLASH_ACT, 240, 520, 6, true);
		CCBTN.BTNFun(CCDEF.BTN_NOSHOW, NOSHOW_ACT, FLASH_ACT, 240, 610, 6, true);
	}

	/**
	 * Asks until the player has rated or said never; a later answer asks again.
	 */
	public static boolean chkCondition()
	{
		return CCSave.g_RateFlag == CCSave.RATE_WAIT || CCSave.g_RateFlag == CCSave.RATE_LATER;
	}
}
