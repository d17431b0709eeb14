/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: it maps the view's pixels
 * to the game's design screen.
 */
package com.rabbit.gbd.graphics;

import android.view.View;

public class CCGraphics {
	private final View m_View;
	private final int m_Width;
	private final int m_Height;

	public CCGraphics(View view, int width, int height) {
		m_View = view;
		m_Width = width;
		m_Height = height;
	}

	public float convertToScreenX(float x) {
		return m_View.getWidth() > 0 ? x * m_Width / m_View.getWidth() : x;
	}

	public float convertToScreenY(float y) {
		return m_View.getHeight() > 0 ? y * m_Height / m_View.getHeight() : y;
	}
}
