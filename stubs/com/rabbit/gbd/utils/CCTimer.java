/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the frame clock, in
 * milliseconds of the host's uptime clock.
 */
package com.rabbit.gbd.utils;

import android.os.SystemClock;

public class CCTimer {
	private static long m_LastTime;
	private static int m_DeltaTime;
	private static boolean m_IsPaused;

	public static void onPause() {
		m_IsPaused = true;
	}

	public static void onResume() {
		m_IsPaused = false;
		m_LastTime = SystemClock.uptimeMillis();
	}

	/** Called by the engine at the start of each frame. */
	public static void update() {
		long now = SystemClock.uptimeMillis();
		m_DeltaTime = m_IsPaused ? 0 : (int) (now - m_LastTime);
		m_LastTime = now;
	}

	public static int getDeltaTime() {
		return m_DeltaTime;
	}

	/**
	 * Restarts the frame clock: the next frame's time is counted from deltaTime ms before now. The
	 * frame running now keeps its time (CCRun calls this every paused frame, and its pause
	 * window's buttons count their flash by that time).
	 */
	public static void setDeltaTime(int deltaTime) {
		m_LastTime = SystemClock.uptimeMillis() - deltaTime;
	}
}
