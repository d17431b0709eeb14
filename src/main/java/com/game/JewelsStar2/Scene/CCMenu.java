/*
 * Runs the title menu as a per-frame state machine driven by the shared CCGame globals. In SCENE1
 * the menu slides in from MENU_BEGX to MENU_ENDX, in SCENE2 it waits for input, and in SCENE3 it
 * slides back out before switching to the mode the pressed button chose. Each onUpdate reads
 * buffered touches, advances the state, spawns menu stars on a random timer, then draws and
 * resolves buttons. Exit then fades to black and switches mode once a next mode is pending.
 * onTouchEvent writes touches into CCTouch under the same lock that Main reads them with.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.game.JewelsStar2.Text;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject {
	
	public CCActEff   		cEff;
	
	public final int 		MENU_BEGX = -350;
	public final int 		MENU_ENDX = 240;
	public final int 		MENU_SPEED = 24;
	
	
	public int  		m_Menu_X;
	public int   		m_ExitMode;
	
	
	public boolean 	m_TouchFlag;
	
	
	public int  		MakeStarDly = 0;
	
	
	public CCMenu(CCActEff cEff) {
		super();
		this.cEff = cEff;
	}
	
	
	private void BTNMain() {
		m_TouchFlag=false;
		// buttons only react once the menu has finished sliding in
		if (CCGame.g_CurState == CCDEF.STATE_SCENE2) {
			m_TouchFlag=true;
		}

		// Play moves with m_Menu_X while More sits at 480 minus it, so the two slide in from
		// opposite sides; at MENU_ENDX both are at x=240, at MENU_BEGX More is at x=830.
		CCBTN.BTNFun_Scale(CCDEF.BTN_PLAY, 535, 536, m_Menu_X, 430, 3, m_TouchFlag);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MORE, 537, 538, 480-m_Menu_X, 540, 3, m_TouchFlag);
		// move the sound/music buttons to the top when a banner occupies the bottom
		int PubBtnY=(FyAdControler.isBannerReceived())?-48:(768-98);
		
		CCPUB.SoundBTN(360, PubBtnY, 3, true);
		CCPUB.MusicBTN(430, PubBtnY, 3, true);
		
	}
	
	private void BTNSel(){
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN){
		
		// The chosen mode is only stored here; the actual mode switch happens in Scene3 once the
		// slide-out reaches MENU_BEGX.
		case CCDEF.BTN_PLAY:	m_ExitMode = CCDEF.MODE_SELWORD;	
			    
				CCPUB.setGameState(CCDEF.STATE_SCENE3);
				break;
		
		case CCDEF.BTN_MORE:
		    CCUtils.moreGames();
		    
		    // Resets the slide position, state and button/touch buffers, so returning from the
		    // external page replays the slide-in.
		    Initialize();
		    
			break;

		case CCDEF.BTN_SOUND: CCPUB.setSoundStatus();            break;

		case CCDEF.BTN_MUSIC: CCPUB.setMusicStatus();	           break;

		
		case CCDEF.BTN_EXIT:
			CCPUB.setGameMode(CCDEF.MODE_EXIT);  
			break;  
		case CCDEF.BTN_RATE:
			CCPUB.Rate();
			break;
		
		}
		// Clearing the executed button makes each press act only once.
		CCBTN.m_ExecBTN=-1;
	}
	
	private void Exit() {
		// Nothing happens until a mode change is pending; the fade starts once (guarded by
		// g_ViewExec) and the mode is switched only after g_IsViewDark reports the screen is
		// black.
		if(CCGame.g_CurMode==CCGame.g_NexMode) return;
		if(CCGame.g_ViewExec!=CCDEF.VIEWDARK) ViewDark();
		if(CCGame.g_IsViewDark){
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}
	
	private void Initialize() {
		
		m_Menu_X = MENU_BEGX;
		
		CCGame.g_RunTime = 0;
		
		CCGame.g_CurState=CCDEF.STATE_SCENE1;
		CCGame.g_NexState=CCDEF.STATE_SCENE1;     
		
		// Marking the mode change as done keeps Exit idle until a new next mode is requested.
		CCGame.g_CurMode=CCGame.g_NexMode;
		
		cEff.Init();
		CCBTN.InitBTN();	
		CCTouch.InitTouch();
		
	}
	
	
	private void Main() {
        FyAdControler.showBannerBottom();
		
		
		// Same lock as onTouchEvent, so touch input from the event thread is not read while it is
		// half written.
		synchronized(this) {
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
		
		switch(CCGame.g_CurState){
		case CCDEF.STATE_SCENE1:   	    Scene1();   break;
		case CCDEF.STATE_SCENE2:   		Scene2();   break;
		case CCDEF.STATE_SCENE3:    		Scene3();   break;
		
		default:              break;
		}
		
		
		MakeStar();
		
	    cEff.Run();	
		
        BTNMain();
   	    BTNSel();
   	    
   	 
   	    CCAd.Ad();
   	    
   	    CCPUB.ExecGameState();
   	    
   	    CCMedia.MediaContrl();
   	   
		Exit();
	}
	
	private void MakeStar() {
	 // The delay counts down by the scaled frame time; when it runs out, it is reloaded with 50
	 // plus a random amount and one star effect message is sent.
	 MakeStarDly-=CCPUB.getDeltaTime_H(1);
	 if(MakeStarDly<=0){
		 MakeStarDly=50+CCPUB.Random(50);
		 CCGameRenderer.cMSG.SendMessage(CCActEff.T_MENUSTAR, 0, 0);
		 
	 }  
	}
	
	private void ViewDark() {
		CCGame.g_ViewExec=CCDEF.VIEWDARK;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		
	}
	
	private void ViewOpen() {
		CCGame.g_ViewExec=CCDEF.VIEWOPEN;
		// Coming straight from the loading screen, only the flag is cleared; otherwise the menu
		// background is loaded and a fade-in starts.
		if(CCGame.g_IsLoading) CCGame.g_IsLoading=false;
		else{
			CCPUB.loadText(Text.MENUA_SCR, 0, 0);
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
			
		}
	}
	
	
	public void Init() {
		Initialize();
		
		ViewOpen();
		
	}
	public void onUpdate(float deltaTime) {
		Main();
	}
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
		  case KeyEvent.KEYCODE_BACK:
		     // Back is routed through the exit button, so it takes the same BTNSel path as
		     // pressing BTN_EXIT.
		     CCBTN.ExecBTN(CCDEF.BTN_EXIT);
		  return true;
		  
		
		}
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		
		// Only down, move and up are forwarded; the event is never reported as consumed.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			int x = (int) event.getX();
	   	 	int y = (int) event.getY();
		
	   	 	synchronized(this) {
	   	 		CCTouch.TouchDown_W(x,y);
	   	 	}
		}

		else if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
			 int x = (int) event.getX();
	 	 	 int y = (int) event.getY();
	 	 	 
	 	 	 synchronized(this) {
	 	 		CCTouch.TouchMove_W(x,y);
	 	 	 }
	 	}
		else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			 int x = (int) event.getX();
	 	 	 int y = (int) event.getY();
	 	 	 synchronized(this) {
	 	 		CCTouch.TouchUp_W(x,y);
	 	 	 }
	 	}
		
		
	return false;
	}
	
	
	private void Scene1() {
		// The slide-in ends only when m_Menu_X lands exactly on MENU_ENDX; only then do the
		// buttons accept touches.
		m_Menu_X+=CCPUB.getOffset(m_Menu_X, MENU_ENDX, CCPUB.getDeltaTime_H(MENU_SPEED));
		
		if(m_Menu_X==MENU_ENDX){
			CCPUB.setGameState(CCDEF.STATE_SCENE2);
		}   
	}
	
	private void Scene2() {

	}
	
	

	private void Scene3() {
		// Mirror of Scene1: the mode stored in m_ExitMode is applied only when the menu lands
		// exactly on MENU_BEGX.
		m_Menu_X+=CCPUB.getOffset(m_Menu_X, MENU_BEGX, CCPUB.getDeltaTime_H(MENU_SPEED));
		
		if(m_Menu_X==MENU_BEGX){
			CCPUB.setGameMode(m_ExitMode);
		}   
	}
	
	
}
