/*
 * Keeps a fixed pool of up to 120 short-lived visual effects and steps them once per frame. Each
 * slot holds a CCEff: a type code, spare int and float fields whose meaning depends on the type,
 * an optional jewel, and its own CCPlayAct animation. CreatEff claims the lowest free slot, sets
 * its position and depth, and returns the index, so the caller can fill in the spare fields. Run
 * first drains the message loop of cMsg and then steps every live slot. A step runs the slot's
 * animation, then a per-type handler that moves, scales, fades or draws extra sprites and may set
 * Isclean; after that the slot is either freed or shown. Some handlers also change game state,
 * award a prize or place a jewel star.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Combo;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCExec_Star;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;

public class CCActEff {
	/**
	 * Type codes are matched in ExecEff; any other value, including the -1 a fresh CCEff starts
	 * with, is cleaned on its first step.
	 */
	public static final int T_MENUSTAR = 1;
	public static final int T_LEVEL = 2;
	public static final int T_SCRCLR = 3;
	public static final int T_MAKEPROP = 4;
	public static final int T_CLR_H = 5;
	public static final int T_CLR_V = 6;
	public static final int T_BOMB = 7;
	public static final int T_SCORE = 8;
	public static final int T_BLITZ_A = 9;
	public static final int T_BLITZ_B = 10;
	public static final int T_RATESTAR = 11;
	public static final int T_GETSTAR = 12;
	public static final int T_PRIZETIME = 17;
	public static final int T_THROW = 18;
	public static final int T_CLEAR = 19;
	public static final int T_JEWELSTAR_IN = 22;
	public static final int T_JEWELSTAR_OUT = 23;
	public static final int T_COMBO = 24;
	public static final int T_SCRLOCKA = 51;
	public static final int T_SCRLOCKB = 52;
	public static final int T_SCRICEA = 53;
	public static final int T_SCRICEB = 54;
	public static final int T_SCRSTONE = 55;
	public static final int T_SCRSTONEA = 56;
	public static final int T_SCRSTONEB = 57;
	public static final int T_NOMOREMOVE = 31;
	/**
	 * Types listed in chkTypeInFirst90 stop at slot 89, so slots 90 to 119 are open only to the
	 * other types.
	 */
	public static final int EFFMAX = 120;
	public static final float TIME_SPEED = 8.0F;
	public static final float TIME_TARX = 240.0F;
	/**
	 * PrizeTimeExe clamps Y to TIME_TARY and ends the effect once Y passes it.
	 */
	public static final float TIME_TARY = 700.0F;

	public static final int SCRTBLMAX = 5;
	/**
	 * The four tables each hold SCRTBLMAX entries.
	 */
	public static final float[] ScrXIncTBL = { 1.0F, 1.2F, 1.4F, 1.6F, 1.8F };

	public static final float[] ScrYIncTBL = {-4.5F, -4.75F, -5.0F, -5.25F, -5.5F};
	public static final float[] ScrYAdcTBL = {0.15F, 0.2F, 0.25F, 0.3F, 0.35F};
	public static final float[] RotationTBL = { 5.0F, 6.0F, 7.0F, 8.0F, 9.0F };
	
	  /**
	   * Four animation rows of eight sprite ids. CLR_HExe picks the row by mCurFrame % 4, so frame
	   * 6 uses row 2, and draws columns mInt1 to mInt2, which must lie in 0..7.
	   */
	  public static final int[][] Blitz_HTBL = { 	{279, 283, 287, 291, 295, 299, 303, 307}, 
	  											{280, 284, 288, 292, 296, 300, 304, 308}, 
	  											{281, 285, 289, 293, 297, 301, 305, 309}, 
	  											{282, 286, 290, 294, 298, 302, 306, 310} };
	  /**
	   * Same layout as Blitz_HTBL but ten columns wide, so CLR_VExe needs mInt1 and mInt2 in 0..9.
	   */
	  public static final int[][] Blitz_VTBL = { 	{315, 316, 317, 318, 319, 320, 321, 322, 323, 324}, 
	  											{325, 326, 327, 328, 329, 330, 331, 332, 333, 334}, 
																{335, 336, 337, 338, 339, 340, 341, 342, 343, 344},
																{345, 346, 347, 348, 349, 350, 351, 352, 353, 354} };
	  public static final int STONEBTYPE = 4;
	  public static final int ICEATYPE = 5;
	/**
	 * GetStarExe turns the star toward this angle, two full turns.
	 */
	public final float GETSTAR_TARANGLE = 720.0F;
	public CCActMsg cMsg;
	public CCEff[] cEff;
	/**
	 * The slot loops in CreatEff, Init and ExecEff all use this one index, so they must not run
	 * nested on the same instance.
	 */
	public int i;

	public CCActEff() {
		// All slots start null, meaning free.
		this.cMsg = new CCActMsg(this);
		this.cEff = new CCEff[EFFMAX];
	}

	/**
	 * These frame-end handlers draw nothing themselves; show() renders the animation, and the slot
	 * frees after its last frame.
	 */
	private void Blitz_AExe(CCEff pEff) {
	    	if (pEff.cPlayAct.mIsFrameEnd) {
	    		pEff.Isclean = true;
	    	}
	    }

	private void Blitz_BExe(CCEff pEff) {
	    	if (pEff.cPlayAct.mIsFrameEnd) {
	    		pEff.Isclean = true;
	    	}
	    }

	private void BombExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
		{
			pEff.Isclean = true;
		}
	}

	private void CLR_HExe(CCEff pEff)
	{
		// Pauses the screen on every step while the horizontal beam is drawn.
		CCPUB.setPauseSCR();
		for (int j = pEff.mInt1; j <= pEff.mInt2; ++j)
			Gbd.canvas.writeSprite(Blitz_HTBL[(pEff.cPlayAct.mCurFrame % Blitz_HTBL.length)][j], 234.0F, pEff.cPlayAct.mYVal, pEff.cPlayAct.mDepth);

		if (pEff.cPlayAct.mIsFrameEnd) {
			pEff.Isclean = true;
		}
	}

	private void CLR_VExe(CCEff pEff) {
		CCPUB.setPauseSCR();
		for (int j = pEff.mInt1; j <= pEff.mInt2; ++j)
			Gbd.canvas.writeSprite(Blitz_VTBL[(pEff.cPlayAct.mCurFrame % Blitz_VTBL.length)][j], pEff.cPlayAct.mXVal, 365.0F, pEff.cPlayAct.mDepth);

		if (pEff.cPlayAct.mIsFrameEnd) {
			pEff.Isclean = true;
		}
	}

	private void ClearExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
		{
			pEff.Isclean = true;
		}
	}

	private void ComboExe(CCEff pEff) {
		float j;
		float k;
		float l;

		// The text rises 0.8 time-scaled units on every step, whatever the phase.
		pEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.8F);
		// Phase 0 grows to 1.5 and phase 1 shrinks back to 1.0, a bounce. Phase 2 fades, and the
		// return stops any drawing once alpha reaches zero.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.04F);
			if (pEff.cPlayAct.mScaleY > 1.5F) {
				pEff.cPlayAct.mScaleY = 1.5F;
				pEff.cPlayAct.switchCtrl(1);
			}
			break;
		case 1:
			pEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.04F);
			if (pEff.cPlayAct.mScaleY < 1.0F) {
				pEff.cPlayAct.mScaleY = 1.0F;
				pEff.cPlayAct.switchCtrl(2);
			}
			break;
		case 2:
			pEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.02F);
			if (pEff.cPlayAct.mAlpha < 0.0F) {
				pEff.cPlayAct.mAlpha = 0.0F;
				pEff.Isclean = true;
				return;
			}
			break;
		}

		pEff.cPlayAct.mScaleX = pEff.cPlayAct.mScaleY;
		// The top row is centred on mXVal by subtracting half its scaled width of 140. At scale
		// 1.5 the half width is 105, so sprite 221 lands at x + 135 - 105 = x + 30.
		float i = 140.0F * pEff.cPlayAct.mScaleY;
		j = i / 2.0F;
		k = pEff.cPlayAct.mYVal;

		l = pEff.cPlayAct.mXVal + pEff.cPlayAct.mScaleX * 0.0F - j;
		Gbd.canvas.writeSprite(220, l, k, pEff.cPlayAct.mDepth, 1.0F, 1.0F, 1.0F, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleX, pEff.cPlayAct.mScaleY, 0.0F, false, false);
		l = pEff.cPlayAct.mXVal + pEff.cPlayAct.mScaleX * 90.0F - j;
		Gbd.canvas.writeSprite(221, l, k, pEff.cPlayAct.mDepth, 1.0F, 1.0F, 1.0F, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleX, pEff.cPlayAct.mScaleY, 0.0F, false, false);

		l = pEff.cPlayAct.mXVal + pEff.cPlayAct.mScaleX * 110.0F - j;
		// Shows mInt1 + 2, so mInt1 = 3 displays 5.
		CCPUB.ShowNumFun(pEff.mInt1 + 2, l, k, 20, 1, CCDEF.ALIGN_LEFT, CCNumActTBL.ComboNumATBL, pEff.cPlayAct.mDepth, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleY, 1.0F);

		// The second row is 80 wide scaled, sits 25 scaled units lower, and shows mInt1 times
		// CCExec_Combo.S_COMBO_LV.
		i = 80.0F * pEff.cPlayAct.mScaleY;
		j = i / 2.0F;
		k = pEff.cPlayAct.mYVal + 25.0F * pEff.cPlayAct.mScaleY;

		l = pEff.cPlayAct.mXVal + pEff.cPlayAct.mScaleX * 0.0F - j;
		Gbd.canvas.writeSprite(222, l, k, pEff.cPlayAct.mDepth, 1.0F, 1.0F, 1.0F, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleX, pEff.cPlayAct.mScaleY, 0.0F, false, false);

		l = pEff.cPlayAct.mXVal + pEff.cPlayAct.mScaleX * 20.0F - j;
		CCPUB.ShowNumFun(pEff.mInt1 * CCExec_Combo.S_COMBO_LV, l, k, 20, 1, CCDEF.ALIGN_LEFT, CCNumActTBL.ComboNumATBL, pEff.cPlayAct.mDepth, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleY, 1.0F);
	}

	private void ExecEff() {
		// While paused, effects neither advance nor draw in this pass.
		if (CCGame.g_CurState == CCDEF.STATE_PAUSE) {
			return;
		}

		for (this.i = 0; this.i < EFFMAX; this.i += 1) {
			if (this.cEff[this.i] != null) {
				// The animation runs before the handler, so mIsFrameEnd and mCurFrame reflect this
				// step when the handler reads them.
				this.cEff[this.i].cPlayAct.Run();

				switch (this.cEff[this.i].mType) {
				case T_MENUSTAR:
					MenuExe(this.cEff[this.i]);
					break;
				case T_LEVEL:
					LevelExe(this.cEff[this.i]);
					break;
				case T_SCRLOCKA:
					ScrLockAExe(this.cEff[this.i]);
					break;
				case T_SCRLOCKB:
					ScrLockBExe(this.cEff[this.i]);
					break;
				case T_SCRICEA:
					ScrIceAExe(this.cEff[this.i]);
					break;
				case T_SCRICEB:
					ScrIceBExe(this.cEff[this.i]);
					break;
				case T_SCRSTONE:
					ScrStoneExe(this.cEff[this.i]);
					break;
				case T_SCRSTONEA:
					ScrStoneAExe(this.cEff[this.i]);
					break;
				case T_SCRSTONEB:
					ScrStoneBExe(this.cEff[this.i]);
					break;
				case T_SCRCLR:
					ScrClrExe(this.cEff[this.i]);
					break;
				case T_MAKEPROP:
					MakePropExe(this.cEff[this.i]);
					break;
				case T_CLR_H:
					CLR_HExe(this.cEff[this.i]);
					break;
				case T_CLR_V:
					CLR_VExe(this.cEff[this.i]);
					break;
				case T_BOMB:
					BombExe(this.cEff[this.i]);
					break;
				case T_SCORE:
					ScoreExe(this.cEff[this.i]);
					break;
				case T_BLITZ_A:
					Blitz_AExe(this.cEff[this.i]);
					break;
				case T_BLITZ_B:
					Blitz_BExe(this.cEff[this.i]);
					break;
				case T_RATESTAR:
					RateStarExe(this.cEff[this.i]);
					break;
				case T_GETSTAR:
					GetStarExe(this.cEff[this.i]);
					break;
				case T_PRIZETIME:
					PrizeTimeExe(this.cEff[this.i]);
					break;
				case T_THROW:
					ThrowExe(this.cEff[this.i]);
					break;
				case T_CLEAR:
					ClearExe(this.cEff[this.i]);
					break;
				case T_JEWELSTAR_IN:
					JewelStarInExe(this.cEff[this.i]);
					break;
				case T_JEWELSTAR_OUT:
					JewelStarOutExe(this.cEff[this.i]);
					break;
				case T_COMBO:
					ComboExe(this.cEff[this.i]);
					break;
				case T_NOMOREMOVE:
					NoMoreMoveExe(this.cEff[this.i]);
					break;
				default:
					this.cEff[this.i].Isclean = true;
				}

				// A slot cleaned by its handler is freed in the same step and never shown again.
				if (this.cEff[this.i].Isclean)
					this.cEff[this.i] = null;
				else
					this.cEff[this.i].cPlayAct.show();
			}
		}
	}

	private void GetStarExe(CCEff pEff) {
		// Phase 0 holds scale 1.5 and turns toward 720 using CCPUB.getOffset. It moves on only
		// when the rotation equals the target exactly.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mScaleX = 1.5F;
			pEff.cPlayAct.mScaleY = 1.5F;
			pEff.cPlayAct.mRotation += CCPUB.getOffset(pEff.cPlayAct.mRotation, GETSTAR_TARANGLE, 12.0D);
			if (pEff.cPlayAct.mRotation == GETSTAR_TARANGLE)
				pEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			// These steps are per call, not time-scaled. Starting from alpha 1.0 the fade takes 34
			// steps (1 / 0.03 ≈ 33.3).
			pEff.cPlayAct.mScaleX += 0.15F;
			pEff.cPlayAct.mScaleY += 0.15F;
			pEff.cPlayAct.mAlpha -= 0.03F;
			if (pEff.cPlayAct.mAlpha <= 0.0F) {
				pEff.cPlayAct.mAlpha = 0.0F;
				pEff.Isclean = true;
			}
			break;
		}
	}

	private void JewelStarInExe(CCEff pEff) {
		// Phase 0 spins and shrinks while moving toward the centre of column mInt1, row mInt2.
		// Once the scale drops below 1 it places the star, passing the arguments as (mInt2,
		// mInt1), and waits for the animation to end.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
			pEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.1F);
			if (pEff.cPlayAct.mScaleX < 1.0F) {
				pEff.cPlayAct.mScaleX = 1.0F;
				CCPUB.setSceneDash();
				CCExec_Star.setJewelsStar(pEff.mInt2, pEff.mInt1);

				pEff.cPlayAct.switchCtrl(1);
			}

			// Kept in step with X because the scale only ever changes through mScaleX.
			pEff.cPlayAct.mScaleY = pEff.cPlayAct.mScaleX;

			int i = CCMaze.getCell_CX(pEff.mInt1);
			int j = CCMaze.getCell_CY(pEff.mInt2);

			pEff.cPlayAct.mXVal = pEff.cPlayAct.mXVal + CCPUB.getOffset(pEff.cPlayAct.mXVal, i, CCPUB.getDeltaTime_H(5));
			pEff.cPlayAct.mYVal = pEff.cPlayAct.mYVal + CCPUB.getOffset(pEff.cPlayAct.mYVal, j, CCPUB.getDeltaTime_H(5));
			break;
		case 1:
			if (pEff.cPlayAct.mIsFrameEnd) {
				pEff.Isclean = true;
			}

		}
	}

	private void JewelStarOutExe(CCEff pEff)
	{
		// Phase 0 spins and grows to 8 while moving toward (240, 400). Phase 1 keeps growing and
		// fading until the last frame.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
			pEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.1F);
			if (pEff.cPlayAct.mScaleX > 8.0F) {
				pEff.cPlayAct.mScaleX = 8.0F;
				pEff.cPlayAct.switchCtrl(1);
			}

			pEff.cPlayAct.mXVal = (float) (pEff.cPlayAct.mXVal + CCPUB.getOffset(pEff.cPlayAct.mXVal, 240.0D, CCPUB.getDeltaTime_H(5)));
			pEff.cPlayAct.mYVal = (float) (pEff.cPlayAct.mYVal + CCPUB.getOffset(pEff.cPlayAct.mYVal, 400.0D, CCPUB.getDeltaTime_H(5)));
			break;
		case 1:
			pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(2);
			pEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.05F);
			pEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.021F);
			if (pEff.cPlayAct.mAlpha < 0.0F) {
				pEff.cPlayAct.mAlpha = 0.0F;
			}

			if (pEff.cPlayAct.mIsFrameEnd) {
				// At the end, the rate screen is picked if CCRate.chkCondition() holds, otherwise
				// the pass screen.
				if (CCRate.chkCondition())
					CCPUB.setGameState(CCDEF.STATE_RATE);
				else {
					CCPUB.setGameState(CCDEF.STATE_PASS);
				}

				pEff.Isclean = true;
			}
		}

		// Copies X to Y after every phase, so scaling stays uniform.
		pEff.cPlayAct.mScaleY = pEff.cPlayAct.mScaleX;
	}

	private void LevelExe(CCEff pEff)
	{
		// The digits are drawn at 480 - mXVal, so they slide in from the right edge and stop at x
		// 290 when mXVal clamps at 190. Phase 1 slides them back, and once mXVal is below -80 (x
		// past 560) play starts.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(18);
			if (pEff.cPlayAct.mXVal > 190.0F)
				pEff.cPlayAct.mXVal = 190.0F;
			if (pEff.cPlayAct.mIsFrameEnd)
				pEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			pEff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(18);
			if (pEff.cPlayAct.mXVal < -80.0F) {
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
				pEff.Isclean = true;
			}
		}

		// Shows the stage as a one-based, two-digit number: index 11 becomes 12, drawn as 1 then
		// 2, with 40 px between digits.
		int i = CCGame.g_GameStage + 1;
		int j = i / 10 % 10;
		int k = i % 10;
		if (i < 10) {
			j = 0;
		}

		Gbd.canvas.writeSprite(
			CCNumActTBL.LevelNumAct[j],
			480.0F - pEff.cPlayAct.mXVal + 0.0F, 
			pEff.cPlayAct.mYVal, pEff.cPlayAct.mDepth);
		Gbd.canvas.writeSprite(CCNumActTBL.LevelNumAct[k], 480.0F - pEff.cPlayAct.mXVal + 40.0F, pEff.cPlayAct.mYVal, pEff.cPlayAct.mDepth);
	}

	private void MakePropExe(CCEff pEff)
	{
		// Follows the jewel while one is attached; without one the effect stays where it was
		// created.
		if (pEff.cJewels != null) {
			pEff.cPlayAct.mXVal = pEff.cJewels.cPlayAct.mXVal;
			pEff.cPlayAct.mYVal = pEff.cJewels.cPlayAct.mYVal;
		}

		if (pEff.cPlayAct.mIsFrameEnd)
			pEff.Isclean = true;
	}

	private void MenuExe(CCEff pEff)
	{
		// Spins constantly. Phase 0 grows until mFloat1, the peak scale set by the creator, is
		// reached, then phase 1 shrinks to zero and ends.
		pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(8);
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.01F);
			if (pEff.cPlayAct.mScaleX >= pEff.mFloat1)
				pEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			pEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.01F);
			if (pEff.cPlayAct.mScaleX <= 0.0F) {
				pEff.cPlayAct.mScaleX = 0.0F;
				pEff.Isclean = true;
			}

		}

		pEff.cPlayAct.mScaleY = pEff.cPlayAct.mScaleX;
	}

	private void NoMoreMoveExe(CCEff pEff)
	{
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			// Phase 0 resets the height and hold counter. The banner then opens to full height at
			// 0.05 per time-scaled step, holds, and closes until the height goes below zero.
			pEff.cPlayAct.mScaleY = 0.0F;
			pEff.mFloat1 = 0.0F;
			pEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			pEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.05F);
			if (pEff.cPlayAct.mScaleY > 1.0F) {
				pEff.cPlayAct.mScaleY = 1.0F;
				pEff.cPlayAct.switchCtrl(2);
			}

			break;
		case 2:
			// The banner is held for 128 units of time-scaled count before it collapses.
			pEff.mFloat1 += CCPUB.getDeltaTime_H(1.0F);
			if (pEff.mFloat1 >= 128)
				pEff.cPlayAct.switchCtrl(3);
			break;
		case 3:
			pEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.05F);
			if (pEff.cPlayAct.mScaleY < 0.0F)
				pEff.Isclean = true;
			break;
		}
	}

	private void PrizeTimeExe(CCEff pEff) {
		// Nothing here moves Y; the handler only spins and waits for Y to pass TIME_TARY. Then it
		// grants the prize once and frees the slot in the same step.
		pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(8.0F);
		if (pEff.cPlayAct.mYVal > TIME_TARY) {
			pEff.cPlayAct.mYVal = TIME_TARY;

			CCCondition_Time.GetPrize();
			pEff.Isclean = true;
		}
	}

	private void RateStarExe(CCEff pEff) {
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			// mFloat1 is the drawn scale, and 0 means not yet set, so the first step starts it at
			// 7. Shrinking 0.4 per time-scaled step down to 1 takes 15 steps and ends with the
			// dash sound.
			if (pEff.mFloat1 == 0.0F)
				pEff.mFloat1 = 7.0F;
			else {
				pEff.mFloat1 -= CCPUB.getDeltaTime_H(0.4F);
				if (pEff.mFloat1 < 1.0F) {
					pEff.mFloat1 = 1.0F;
					pEff.cPlayAct.switchCtrl(1);

					CCMedia.PlaySound(CCMedia.SFX_DASH);
				}
			}
			break;
		case 1:
			// After the animation ends, phase 2 keeps drawing the star; nothing in this handler
			// sets Isclean.
			if (pEff.cPlayAct.mIsFrameEnd)
				pEff.cPlayAct.switchCtrl(2);
			break;
		}

		// Drawn one layer above the effect and shifted by the scene's horizontal offset.
		Gbd.canvas.writeSprite(585, CCExec_Scene.m_SetOff_X + pEff.cPlayAct.mXVal, pEff.cPlayAct.mYVal, pEff.cPlayAct.mDepth + 1, 1.0F, 1.0F, 1.0F, 1.0F, pEff.mFloat1, pEff.mFloat1, 0.0F, false, false);
	}

	private void ScoreExe(CCEff pEff) {
		// The number pops open vertically, stays until the animation ends, then fades while
		// drifting up 0.5 per step.
		switch (pEff.cPlayAct.mCtrl) {
		case 0:
			pEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.05F);
			if (pEff.cPlayAct.mScaleY >= 1.0F) {
				pEff.cPlayAct.mScaleY = 1.0F;
				pEff.cPlayAct.switchCtrl(1);
			}

			pEff.cPlayAct.mAlpha = 1.0F;
			break;
		case 1:
			if (pEff.cPlayAct.mIsFrameEnd)
				pEff.cPlayAct.switchCtrl(2);
			break;
		case 2:
			pEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05F);
			if (pEff.cPlayAct.mAlpha <= 0.0F) {
				pEff.cPlayAct.mAlpha = 0.0F;
				pEff.Isclean = true;
			}

			break;
		}

		pEff.cPlayAct.mScaleX = pEff.cPlayAct.mScaleY;

		pEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.5F);
		// mInt2 is the value shown, and mInt1 picks the digit table one-based with wrap-around, so
		// 1 selects table 0. Java's % keeps the sign, so mInt1 must be at least 1. Digit spacing
		// is 14 scaled, cut to int.
		CCPUB.ShowNumFun(pEff.mInt2, pEff.cPlayAct.mXVal, pEff.cPlayAct.mYVal, (int)(14.0F * pEff.cPlayAct.mScaleY), 1, CCDEF.ALIGN_MID, CCNumActTBL.ClrScoreTBL[((pEff.mInt1 - 1) % CCNumActTBL.ClrScoreTBL.length)], pEff.cPlayAct.mDepth, pEff.cPlayAct.mAlpha, pEff.cPlayAct.mScaleY, 1.0F);
	}

	private void ScrClrExe(CCEff pEff)
	{
		// The sprite id comes directly from mInt1, and the spin rate from mFloat1, time-scaled.
		// The slot frees once the piece falls past y 850.
		pEff.cPlayAct.mSpriteId = pEff.mInt1;
		pEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(pEff.mFloat1);
		if (pEff.cPlayAct.mYVal > 850.0F)
			pEff.Isclean = true;
	}

	private void ScrIceAExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
			pEff.Isclean = true;
	}

	private void ScrIceBExe(CCEff pEff)
	{
		// The sprite comes from frame row 0 at column mInt1 + 1. The spin of mFloat1 is per step,
		// not time-scaled as in ScrClrExe.
		pEff.cPlayAct.mSpriteId = pEff.cPlayAct.mFrameList[0][(pEff.mInt1 + 1)];
		pEff.cPlayAct.mRotation += pEff.mFloat1;
		if (pEff.cPlayAct.mYVal > 850.0F)
			pEff.Isclean = true;
	}

	private void ScrLockAExe(CCEff pEff)
	{
		pEff.cPlayAct.mSpriteId = pEff.cPlayAct.mFrameList[0][(pEff.mInt1 + 1)];
		pEff.cPlayAct.mRotation += pEff.mFloat1;
		if (pEff.cPlayAct.mYVal > 850.0F)
			pEff.Isclean = true;
	}

	private void ScrLockBExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
			pEff.Isclean = true;
	}

	private void ScrStoneAExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
			pEff.Isclean = true;
	}

	private void ScrStoneBExe(CCEff pEff) {
		pEff.cPlayAct.mSpriteId = pEff.cPlayAct.mFrameList[0][(pEff.mInt1 + 1)];
		pEff.cPlayAct.mRotation += pEff.mFloat1;
		if (pEff.cPlayAct.mYVal > 850.0F)
			pEff.Isclean = true;
	}

	private void ScrStoneExe(CCEff pEff)
	{
		if (pEff.cPlayAct.mIsFrameEnd)
			pEff.Isclean = true;
	}

	private void ThrowExe(CCEff pEff)
	{
		// Takes its sprite from mInt1 and frees once below y 800.
		pEff.cPlayAct.mSpriteId = pEff.mInt1;
		if (pEff.cPlayAct.mYVal > 800.0F)
			pEff.Isclean = true;
	}

	private boolean chkTypeInFirst90(int pType)
	{
		if ((pType == T_SCRCLR) || (pType == T_MAKEPROP) || (pType == T_CLR_V) || (pType == T_SCORE) || (pType == T_BLITZ_B) || (pType == T_THROW) || (pType == T_CLEAR))
		{

			return true;
		}return (pType == T_SCRLOCKA) || (pType == T_SCRLOCKB) || (pType == T_SCRICEA) || (pType == T_SCRICEB) || (pType == T_SCRSTONE) || (pType == T_SCRSTONEA) || (pType == T_SCRSTONEB);
	}

	/**
	 * Takes the lowest free index below the type's limit. Returns -1 when none is free, and in
	 * that case nothing is created.
	 */
	public int CreatEff(int pType, int pX, int pY)
	{
		int slotMax = EFFMAX;
		// These effect types may only take the first 90 slots
		if (chkTypeInFirst90(pType))
			slotMax = 90;
		for (this.i = 0; this.i < slotMax; this.i += 1) {
			if (this.cEff[this.i] == null) {
				this.cEff[this.i] = new CCEff();
				this.cEff[this.i].mType = pType;
				this.cEff[this.i].cPlayAct.mXVal = pX;
				this.cEff[this.i].cPlayAct.mYVal = pY;
				this.cEff[this.i].cPlayAct.mDepth = CCDEF.SPD_Eff;
				return this.i;
			}
		}
		return -1;
	}

	public void Init()
	{
		for (this.i = 0; this.i < EFFMAX; this.i += 1)
			this.cEff[this.i] = null;
	}

	public void Run()
	{
		// Messages are handled before effects are stepped in the same frame.
		this.cMsg.MsgLoop();
		ExecEff();
	}

	/**
	 * Holds one effect's state. The meaning of mInt1, mFloat1 and the other spare fields depends
	 * on mType, as read by the handlers above.
	 */
	public class CCEff {
		public int mType;
		public int mInt1;
		public int mInt2;
		public int mInt3;
		public float mFloat1;
		public float mFloat2;
		public float mFloat3;
		public boolean Isclean;
		public CCJewels cJewels;
		public CCPlayAct cPlayAct;

		public CCEff()
		{
			this.mType = -1;
			this.mInt1 = 0; this.mInt2 = 0; this.mInt3 = 0;
			this.mFloat1 = 0.0F; this.mFloat2 = 0.0F; this.mFloat3 = 0.0F;
			this.Isclean = false;
			this.cJewels = null;
			this.cPlayAct = new CCPlayAct();
		}
	}
}
