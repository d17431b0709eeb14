/*
 * Contract for game objects that react to key and touch input, each returning a boolean result,
 * and advance by a time step dt on each update.
 */
package com.game.JewelsStar2;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject {
	public abstract boolean onKeyDown(int keyCode, KeyEvent msg);
	public abstract boolean onKeyUp(int keyCode, KeyEvent msg);
	public abstract boolean onTouchEvent(MotionEvent event);
	public abstract void onUpdate(float dt);
}
