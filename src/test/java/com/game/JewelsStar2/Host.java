package com.game.JewelsStar2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.Function.CCMedia;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the game's launcher activity under Robolectric and plays it as a person would: taps,
 * drags, keys and time. The tests and the start (Play) share it.
 */
public class Host {
	public final ActivityController<main> controller;
	public final main activity;

	private Host() {
		// statics outlive an activity in one sandbox, as they do in a reused process
		CCMedia.Music_ID = -1;
		// setup() takes the activity through create, start and resume, so frames can be scheduled
		// from here on.
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		// Lets the first frames run, so a test starts on a drawn screen rather than an empty
		// canvas.
		wait(100);
	}

	public static Host start() {
		return new Host();
	}

	/** Runs the frames of the next ms milliseconds. */
	public void wait(int ms) {
		// Moves the paused main looper's clock on by ms and runs whatever falls due in that time;
		// no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// Each event is followed by about a frame of time, so the game handles it before the next
		// event arrives.
		wait(17);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			// Four moves at quarter steps, the last on the end point: from x 0 to 100 they land at
			// 25, 50, 75 and 100.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		wait(17);
	}

	public void pause() {
		controller.pause().stop();
	}

	public void resume() {
		controller.restart().resume();
		wait(17);
	}

	/** True when the last frame drew sprite id at (x, y). */
	public boolean shows(int id, int x, int y) {
		for (CCCanvas.Sprite s : Gbd.canvas.getSprites()) {
			// Sprite positions are floats, so they are rounded before they are compared with whole
			// pixels.
			if (s.id == id && Math.round(s.x) == x && Math.round(s.y) == y) return true;
		}
		return false;
	}

	/** True when the last frame drew sprite id anywhere. */
	public boolean shows(int id) {
		for (CCCanvas.Sprite s : Gbd.canvas.getSprites()) {
			if (s.id == id) return true;
		}
		return false;
	}
}
