/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here. There is no art, so it
 * draws nothing: it keeps what the last frame asked to draw (sprites, texts), the texture last
 * loaded and the fade under way. A sprite counts as a square of SPRITE_SIZE centred on its point.
 */
package com.rabbit.gbd.graphics.g2d;

import android.os.SystemClock;

import com.rabbit.gbd.graphics.action.CCActionType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CCCanvas {
	public static final int SPRITE_SIZE = 48;

	public static class Sprite {
		public int id, layer;
		public float x, y, r, g, b, a, scaleX, scaleY, rotation;
	}

	public static class Text {
		public String text;
		public float x, y, a, scaleX, scaleY;
		public int layer;
	}

	private final List<Sprite> m_Sprites = new ArrayList<>();
	private final List<Text> m_Texts = new ArrayList<>();
	public String m_Texture;
	public CCActionType m_Action;
	private long m_ActionStart;
	private float m_ActionSeconds;

	/** Called by the engine before each frame. */
	public void clear() {
		m_Sprites.clear();
		m_Texts.clear();
	}

	public void writeSprite(int id, float x, float y, int layer) {
		writeSprite(id, x, y, layer, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int layer, float r, float g, float b, float a,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		// a negative id is an empty frame
		if (id < 0) return;
		Sprite s = new Sprite();
		s.id = id; s.x = x; s.y = y; s.layer = layer;
		s.r = r; s.g = g; s.b = b; s.a = a;
		s.scaleX = scaleX; s.scaleY = scaleY; s.rotation = rotation;
		m_Sprites.add(s);
	}

	public void writeText(String text, float x, float y, int layer, float a, float scaleX, float scaleY) {
		Text t = new Text();
		t.text = text; t.x = x; t.y = y; t.layer = layer;
		t.a = a; t.scaleX = scaleX; t.scaleY = scaleY;
		m_Texts.add(t);
	}

	public void loadTexture(String name) {
		m_Texture = name;
	}

	public void startAction(CCActionType type, int mode, float seconds) {
		m_Action = type;
		m_ActionStart = SystemClock.uptimeMillis();
		m_ActionSeconds = seconds;
	}

	/** How far the fade has gone, from 0 to 1. */
	public float getActionProgress() {
		if (m_Action == null || m_ActionSeconds <= 0) return 1;
		return Math.min(1, (SystemClock.uptimeMillis() - m_ActionStart) / (m_ActionSeconds * 1000));
	}

	/** True when a touch rectangle around (x, y) meets the sprite drawn at (spriteX, spriteY). */
	public boolean collideRectonSprite(int x, int y, int left, int right, int up, int down, int spriteId,
			int spriteX, int spriteY) {
		int half = SPRITE_SIZE / 2;
		return x - left <= spriteX + half && x + right >= spriteX - half
				&& y - up <= spriteY + half && y + down >= spriteY - half;
	}

	/** The last frame's sprites, in layer order. */
	public List<Sprite> getSprites() {
		List<Sprite> list = new ArrayList<>(m_Sprites);
		list.sort(Comparator.comparingInt(s -> s.layer));
		return list;
	}

	public List<Text> getTexts() {
		return new ArrayList<>(m_Texts);
	}
}
