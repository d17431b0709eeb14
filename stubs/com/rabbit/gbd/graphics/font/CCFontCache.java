/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the font cache hands each
 * text to the canvas, which keeps it with the frame's sprites.
 */
package com.rabbit.gbd.graphics.font;

import com.rabbit.gbd.Gbd;

public class CCFontCache {
	public void init(int chars, int pages, int size) {
	}

	public void writeString(String text, int font, float x, float y, int layer, float r, float g, float b,
			float a, float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
		Gbd.canvas.writeText(text, x, y, layer, a, scaleX, scaleY);
	}
}
