/*
 * Android activity entry point. onCreate builds the CCGameRenderer, hands it to the engine with
 * CCDEF's pixel size, sets up audio, font cache, particles and the ad controller, then shows a
 * bottom banner. Touch events always go to the renderer; key events go there only while
 * CCDEF.T_KEYBACK is false, otherwise to the default activity handling. Lifecycle callbacks notify
 * FyAdControler: before the superclass call for pause and resume, after it for start, stop and
 * destroy.
 */
package com.game.JewelsStar2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Data.CCDEF;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication
{   

	public CCGameRenderer mUserRenderer = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        mUserRenderer = new CCGameRenderer();										// 使用 自动御屏体系 自行设定屏幕设计分辨率480x800
        // The renderer is created first because initialize registers it with the engine, which
        // then drives its callbacks.
        initialize(this, mUserRenderer,CCDEF.PIXEL_W,CCDEF.PIXEL_H,2,2048);

        Gbd.audio.init(1, 8, 40);
        
        //初始化字库cache(暂时只针对文字出现的地方使用它 因为它耗内存)
        Gbd.fontCache.init(2000, 4, 50);
        
        //初始化粒子系统
        Gbd.particle.initParticle(30, 300);
        //进行游戏广告初始化
        FyAdControler.init(this, ((CCAndroidApplication)Gbd.app).getLayout());
    	
    	//底部显示
    	FyAdControler.showBannerBottom();
    	
	}
	
	/*******
	 * 游戏结束销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		FyAdControler.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) 
    {
        // When T_KEYBACK is true the game never sees the key, and the superclass decides the
        // result.
        if(!CCDEF.T_KEYBACK){
        	return mUserRenderer.onKeyDown(keyCode, msg);
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) 
    {
    	if (!CCDEF.T_KEYBACK) {
    		return mUserRenderer.onKeyUp(keyCode, msg);
		}
        return super.onKeyUp(keyCode, msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        // Raw system coordinates are passed on; the renderer converts them to screen coordinates.
        return mUserRenderer.onTouchEvent(event);
    }   
    
    
    @Override
    public void onPause()
    {
    	//进行广告展示对onPause的响应，请一定要调用
    	FyAdControler.onPause();
    	// The ad controller is told about the pause before the superclass pause runs.
    	super.onPause();
    }
    
    @Override
    public void onResume()
    {
    	//进行广告展示对onResume的响应，请一定要调用
    	FyAdControler.onResume();
    	super.onResume();
    	
    }
    
    @Override
    public void onStop()
    {   
    	// Unlike pause and resume, the superclass call comes before the ad controller here and in
    	// onStart.
    	super.onStop();
    	FyAdControler.onStop();
    }
    
    @Override
    public void onStart()
    {   
    	super.onStart();
    	FyAdControler.onStart();
    }
    


}
