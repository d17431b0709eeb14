/*
 * Bridges the engine's renderer callbacks to the game's main scene object. The constructor creates
 * the shared static CCMain and message manager, and onCreate then initializes that CCMain, so
 * construction must come before onCreate. Frame, key and touch callbacks are passed on to CCMain;
 * touch positions are first converted from system to screen coordinates. Pause and resume set
 * global flags in CCGame and pause or resume the engine timer.
 */
package com.game.JewelsStar2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {

	//********************************//
	//*****系统
	//引擎主类
	public static CCMain cMain = null;
	//游戏消息管理接口
	public static C_MessageManager cMSG = null;
	//是否是更多游戏按钮点击（ads）
    public static boolean mClickMoreGames=false;
	//********************************//
	
    
    
    
    /***
     * 构造
     */
    public CCGameRenderer ()
    {
    	//创建游戏主类实例
    	cMain = new CCMain();
    	
    	//创建游戏消息管理实例
    	cMSG = new C_MessageManager();
    	
    	// Seeds the shared random generator with the current nanosecond time so each run gets a
    	// different random sequence.
    	MathUtils.random.setSeed(System.nanoTime());
    }
    
    @Override
    public void onCreate() {
    	//游戏主入口
        cMain.init();
        
        //是否开启Gbd Debug调试，发布才需要关闭Debug
        CCDebug.SetDebugEn(false);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame() {
    	
    	// All per-frame update and drawing is delegated; this renderer keeps no frame state of its
    	// own.
    	cMain.onDrawFrame();

    }

    @Override
    public void onDestory() {
    }

    // KEYEVENT
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cMain.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Multi-key events are never forwarded to CCMain and are always reported as not handled.
		return false;
	}
	
	// Ontouch
	@Override
	public boolean onTouchEvent(MotionEvent event) {												// 此处得到的xy为系统坐标需要进一步转换
		// Rewrites the event's position in place, so CCMain and everything it forwards to see
		// screen coordinates rather than raw system ones.
		event.setLocation(Gbd.graphics.convertToScreenX(event.getX()),
						  Gbd.graphics.convertToScreenY(event.getY()));							// 转换touch坐标 此处非常重要
		return cMain.onTouchEvent(event);
	}

	// 事件
	@Override
	public void onPause() {
		// The pause flag is set before the engine timer is paused; the resume flag is set
		// separately in onResume.
		CCGame.g_isonPause=true;
		CCTimer.onPause();
	}

	@Override
	public void onResume() {
		// The time-limit condition is resumed first, then the resume flag is set and the engine
		// timer restarted.
		CCCondition_Time.ResumeTime();
		CCGame.g_isonResume=true;
		CCTimer.onResume();
		try {
			// Blocks the calling thread for 6 ms after resuming; an interruption is only printed
			// and otherwise ignored.
			Thread.sleep(6);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

}
