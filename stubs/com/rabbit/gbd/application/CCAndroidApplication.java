/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the activity that runs the
 * game's renderer. It draws nothing; the frames run on the main looper, 60 a second.
 */
package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.particle.CCParticle;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

public class CCAndroidApplication extends Activity {

	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private final Runnable m_Frame = this::runFrame;
	private CCUserRenderer m_Renderer;
	private FrameLayout m_Layout;
	private boolean m_IsCreated;
	private boolean m_IsRunning;
	private long m_StartTime;
	private long m_FrameCount;

	public void initialize(Activity activity, CCUserRenderer renderer, int width, int height, int a, int b) {
		m_Renderer = renderer;
		m_Layout = new FrameLayout(activity);
		activity.setContentView(m_Layout);
		Gbd.app = activity;
		Gbd.graphics = new CCGraphics(m_Layout, width, height);
		Gbd.canvas = new CCCanvas();
		Gbd.audio = new CCAudio();
		Gbd.fontCache = new CCFontCache();
		Gbd.particle = new CCParticle();
	}

	public ViewGroup getLayout() {
		return m_Layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (m_Renderer == null) return;
		m_Renderer.onResume();
		m_IsRunning = true;
		m_StartTime = SystemClock.uptimeMillis();
		m_FrameCount = 0;
		m_Handler.post(m_Frame);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (m_Renderer == null) return;
		m_IsRunning = false;
		m_Handler.removeCallbacks(m_Frame);
		m_Renderer.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (m_Renderer != null) m_Renderer.onDestory();
	}

	private void runFrame() {
		if (!m_IsRunning || isFinishing()) return;
		if (!m_IsCreated) {
			m_IsCreated = true;
			m_Renderer.onSurfaceChanged(null, m_Layout.getWidth(), m_Layout.getHeight());
			m_Renderer.onCreate();
		}
		CCTimer.update();
		Gbd.canvas.clear();
		m_Renderer.onDrawFrame();
		// the next frame falls due 1/60 s after this one, counted from the loop's start
		m_FrameCount++;
		m_Handler.postAtTime(m_Frame, m_StartTime + m_FrameCount * 1000 / 60);
	}
}
