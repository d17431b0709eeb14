/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the bitmap font's text
 * alignment.
 */
package com.rabbit.gbd.graphics.font;

public class CCBitmapFont {
	public enum HAlignment {
		CENTER
	}
}
