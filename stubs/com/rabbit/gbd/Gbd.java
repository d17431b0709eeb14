/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: it holds the engine's
 * shared objects, which CCAndroidApplication.initialize creates.
 */
package com.rabbit.gbd;

import android.app.Activity;

import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.particle.CCParticle;

public class Gbd {
	public static Activity app;
	public static CCCanvas canvas;
	public static CCAudio audio;
	public static CCFontCache fontCache;
	public static CCParticle particle;
	public static CCGraphics graphics;
}
