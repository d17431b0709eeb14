package com.game.JewelsStar2.Game;

import com.rabbit.gbd.Gbd;

/**
 * The tutorial's mark on the board: CCExec_Help places the stamp and fades it, CCMain draws it
 * every frame while it is visible.
 */
public class CCMark {
	public static final int MARK_ACT = 694;

	public static int m_Stamp;
	public static int m_X;
	public static int m_Y;
	public static boolean m_IsVisible;
	public static float m_Alpha;

	/**
	 * Leaves the alpha as it was. m_Alpha starts at 0, so a mark stays unseen until setAlpha is
	 * called.
	 */
	public static void loadStamp(int stamp, int x, int y, boolean isVisible) {
		m_Stamp = stamp;
		m_X = x;
		m_Y = y;
		m_IsVisible = isVisible;
	}

	public static void setVisible(boolean isVisible) {
		m_IsVisible = isVisible;
	}

	public static void setAlpha(float alpha) {
		m_Alpha = alpha;
	}

	public static void Run() {
		if (!m_IsVisible) return;
		// Layer 3, with the alpha set by setAlpha.
		Gbd.canvas.writeSprite(MARK_ACT, m_X, m_Y, 3, 1, 1, 1, m_Alpha, 1, 1, 0, false, false);
	}
}
