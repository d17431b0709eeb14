package com.game.JewelsStar2.Function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Shared helpers of every scene: frame-scaled steps, state and mode requests, number drawing,
 * touch checks against sprites, the sound and music buttons, and the board's shake.
 */
public class CCPUB
{
	/**
	 * Steps are written for 60 frames a second; getDeltaTime_H scales them by the frame's real
	 * length.
	 */
	public static final float FRAME_MS = 1000f / 60;
	/**
	 * Half size of the touch rectangle tested against a sprite.
	 */
	public static final int TOUCH_AREA = 2;

	public static final int SOUND_ON_ACT = 539;
	public static final int SOUND_OFF_ACT = 541;
	public static final int MUSIC_ON_ACT = 542;
	public static final int MUSIC_OFF_ACT = 543;
	public static final int SETUP_FLASH_ACT = 544;
	public static final int PAUSESCR_ACT = 681;

	/**
	 * Offsets of the board's shake, one a frame; the last pair puts it back in place.
	 */
	public static final int[][] SceneDashTBL = {
		{ 0, -6 }, { 5, 4 }, { -5, 4 }, { 4, -3 }, { -4, -3 }, { 2, 2 }, { -2, 2 }, { 0, 0 } };

	public static int getDeltaTime_H(int value)
	{
		// The frame's length is in milliseconds, so one 60th is 16.67. At 30 fps a step of 24
		// becomes round(24 * 33.3 / 16.67) = 48. At 5 ms a frame a step of 1 becomes round(0.3) =
		// 0, so an int step can stop moving on fast screens.
		return Math.round(value * CCTimer.getDeltaTime() / FRAME_MS);
	}

	public static float getDeltaTime_H(float value)
	{
		// Keeps the fraction, so small steps still add up on short frames.
		return value * CCTimer.getDeltaTime() / FRAME_MS;
	}

	/**
	 * A whole number from 0 to n - 1; 0 when n is 0.
	 */
	public static int Random(int n)
	{
		// nextInt needs a positive bound, so a negative n also gives 0.
		if (n <= 0) return 0;
		return MathUtils.random.nextInt(n);
	}

	/**
	 * The step from cur toward target, at most step long, so that adding it lands exactly on the
	 * target at the end.
	 */
	public static int getOffset(int cur, int target, int step)
	{
		// Returning the exact remainder lets callers test cur == target. From -350 to 240 in steps
		// of 24: 24 steps reach 226, then the last one is 14. A step of 0 never moves cur.
		if (Math.abs(target - cur) <= step) return target - cur;
		return target > cur ? step : -step;
	}

	public static float getOffset(float cur, float target, float step)
	{
		if (Math.abs(target - cur) <= step) return target - cur;
		return target > cur ? step : -step;
	}

	public static double getOffset(double cur, double target, double step)
	{
		if (Math.abs(target - cur) <= step) return target - cur;
		return target > cur ? step : -step;
	}

	/**
	 * How much of a count to move this frame: a tenth of what is left, at least one, never more
	 * than what is left.
	 */
	public static int getCountSpeed(int cur, int target)
	{
		// From 0 to 95 this gives 9. From 0 to 5 the tenth rounds to 0, so signum gives 1, or -1
		// when counting down. Equal values give 0.
		int speed = (target - cur) / 10;
		if (speed == 0) speed = Integer.signum(target - cur);
		return speed;
	}

	public static void setGameState(int state)
	{
		// Only requests the state; it takes effect when ExecGameState runs at the end of the
		// scene's frame.
		CCGame.g_NexState = state;
	}

	public static void ExecGameState()
	{
		CCGame.g_CurState = CCGame.g_NexState;
	}

	public static void setGameMode(int mode)
	{
		CCGame.g_NexMode = mode;
	}

	public static void RunTime()
	{
		// Counts time in 60ths of a second, not in frames.
		CCGame.g_RunTime += getDeltaTime_H(1);
	}

	public static boolean chkBit(int value, int bit)
	{
		// True only when every bit of bit is set, so a bit of 0 is always true.
		return (value & bit) == bit;
	}

	/**
	 * Next stage of the world; false, with the stage unchanged, past the world's last stage.
	 */
	public static boolean AddGameStage(int num)
	{
		// g_GameStage is zero-based. With a world of 30 stages, stage 29 plus 1 reaches 30 and is
		// refused.
		if (CCGame.g_GameStage + num >= CCSave.getWorldLevelMax(CCGame.g_SelWord)) return false;
		CCGame.g_GameStage += num;
		return true;
	}

	public static void ShowNum(int num, int x, int y, int gap, int len, int align, int[] tbl, int layer)
	{
		ShowNumFun(num, x, y, gap, len, align, tbl, layer, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Draws num with one sprite of tbl per digit, gap apart, padded with zeros to len digits; align
	 * is CCDEF.ALIGN_LEFT (x is the first digit), ALIGN_RIGHT (x is the last) or ALIGN_MID.
	 */
	public static void ShowNumFun(int num, float x, float y, int gap, int len, int align, int[] tbl, int layer,
			float alpha, float scaleX, float scaleY)
	{
		// The sign is dropped. A number longer than len is not cut. num 7 with len 3 draws "007";
		// with gap 12 the row is 24 wide, and ALIGN_MID moves x back by 12.
		String digits = String.valueOf(Math.abs(num));
		while (digits.length() < len) digits = "0" + digits;
		float width = (digits.length() - 1) * gap;
		if (align == CCDEF.ALIGN_RIGHT) x -= width;
		if (align == CCDEF.ALIGN_MID) x -= width / 2;
		for (int i = 0; i < digits.length(); i++)
		{
			// tbl is indexed by digit value, so it needs at least ten entries.
			Gbd.canvas.writeSprite(tbl[digits.charAt(i) - '0'], x + i * gap, y, layer,
					1.0f, 1.0f, 1.0f, alpha, scaleX, scaleY, 0, false, false);
		}
	}

	/**
	 * Debug number in the font.
	 */
	public static void ShowNum_Dec(int num, int x, int y)
	{
		Gbd.fontCache.writeString(String.valueOf(num), 0, x, y, 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
				CCBitmapFont.HAlignment.CENTER);
	}

	/**
	 * Draws a bar sprite cut down to rate (0 to 1) of its width.
	 */
	public static void ShowActCut_R(int id, int x, int y, int layer, float rate)
	{
		Gbd.canvas.writeSprite(id, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, rate, 1.0f, 0, false, false);
	}

	/**
	 * Loads a background texture; every scene loads it into slot 0 with no flags.
	 */
	public static void loadText(String texName, int slot, int flags)
	{
		Gbd.canvas.loadTexture(texName);
	}

	public static boolean CHKTouchDown(int spriteId, int x, int y)
	{
		// False when there was no press this frame. The hit box reaches TOUCH_AREA on each side of
		// the touch point.
		if (!CCTouch.chkTouchDown()) return false;
		return Gbd.canvas.collideRectonSprite(CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y(),
				TOUCH_AREA, TOUCH_AREA, TOUCH_AREA, TOUCH_AREA, spriteId, x, y);
	}

	public static boolean CHKTouchUp(int spriteId, int x, int y)
	{
		if (!CCTouch.chkTouchUp()) return false;
		return Gbd.canvas.collideRectonSprite(CCTouch.getTouchUp_X(), CCTouch.getTouchUp_Y(),
				TOUCH_AREA, TOUCH_AREA, TOUCH_AREA, TOUCH_AREA, spriteId, x, y);
	}

	public static void SoundBTN(int x, int y, int layer, boolean touch)
	{
		// The sprite follows the current setting, so after a toggle the button flips on the next
		// frame.
		CCBTN.BTNFun(CCDEF.BTN_SOUND, CCSave.g_SoundStatus ? SOUND_ON_ACT : SOUND_OFF_ACT, SETUP_FLASH_ACT,
				x, y, layer, touch);
	}

	public static void MusicBTN(int x, int y, int layer, boolean touch)
	{
		CCBTN.BTNFun(CCDEF.BTN_MUSIC, CCSave.g_MusicStatus ? MUSIC_ON_ACT : MUSIC_OFF_ACT, SETUP_FLASH_ACT,
				x, y, layer, touch);
	}

	public static void setSoundStatus()
	{
		// Toggle first, then apply the new value to the audio, then save it, so the saved value
		// matches what plays.
		CCSave.g_SoundStatus = !CCSave.g_SoundStatus;
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		CCSave.UpdataData();
	}

	public static void setMusicStatus()
	{
		CCSave.g_MusicStatus = !CCSave.g_MusicStatus;
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
		CCSave.UpdataData();
	}

	/**
	 * Opens the game's page in the store.
	 */
	public static void Rate()
	{
		Activity activity = (Activity) Gbd.app;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/**
	 * Asks for the dark screen behind windows for this frame.
	 */
	public static void setPauseSCR()
	{
		CCGame.g_IsPauseScr = true;
	}

	public static void showPauseSCR()
	{
		// A black sprite at 0.6 alpha, stretched 10 by 17 to cover the screen on layer 5.
		if (CCGame.g_IsPauseScr)
		{
			Gbd.canvas.writeSprite(PAUSESCR_ACT, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21, 5, 0, 0, 0, 0.6f,
					10.0f, 17.0f, 0, false, false);
		}
		// Cleared every frame, so setPauseSCR must be called each frame, before this runs, to keep
		// the dark screen.
		CCGame.g_IsPauseScr = false;
	}

	public static void setSceneDash()
	{
		CCGame.g_SceneDash_Idx = 0;
		// Eight frames of shake. Calling this again restarts from the first offset.
		CCGame.g_SceneDash_DLY = SceneDashTBL.length;
	}

	public static void SceneDashCtrl()
	{
		// Counted in frames, not scaled by frame time; the last step leaves the offset at 0,0.
		if (CCGame.g_SceneDash_DLY <= 0) return;
		CCGame.g_SceneDash_DLY--;
		CCGame.g_SceneDash_X = SceneDashTBL[CCGame.g_SceneDash_Idx][0];
		CCGame.g_SceneDash_Y = SceneDashTBL[CCGame.g_SceneDash_Idx][1];
		CCGame.g_SceneDash_Idx++;
	}
}
