/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the game's side of the
 * engine's frame loop.
 */
package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer {
	void onCreate();
	void onSurfaceChanged(GL10 gl, int width, int height);
	void onDrawFrame();
	void onDestory();
	boolean onKeyDown(int keyCode, KeyEvent event);
	boolean onKeyUp(int keyCode, KeyEvent event);
	boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
	boolean onTouchEvent(MotionEvent event);
	void onPause();
	void onResume();
}
