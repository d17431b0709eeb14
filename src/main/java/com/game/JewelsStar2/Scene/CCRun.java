/*
 * Runs the gameplay screen each frame. It reads touches, then dispatches on g_CurState: INIT
 * builds the level and moves to LEVEL, RUNNING drives the maze, PAUSE/FAIL/PASS show their windows
 * and RATE runs the rating prompt. After that come the info bar, buttons, effects, ads, media,
 * dash and pause overlays, and the back key. SystemState then applies a pending g_NexState and
 * runs one-time setup for the new state, so a state requested during a frame is handled from the
 * next frame on. SystemResponse pauses on app pause, ResetPara rolls per-frame counters, and Exit
 * fades out and switches mode.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Help;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCMaze;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.game.JewelsStar2.Text;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun implements CCObject {
	
	/**
	 * Column of WordASCRTBL whose background is loaded; Init sets it to -1 so the first LoadScr
	 * always loads.
	 */
	public int 					m_ScrIdx;
	
	// background texture per world (row) and stage block (column)
	public static final String [][] WordASCRTBL={
	 {Text.SCENE_A1_SCR,Text.SCENE_A2_SCR,Text.SCENE_A3_SCR,Text.SCENE_A4_SCR},
	 {Text.SCENE_B1_SCR,Text.SCENE_B2_SCR,Text.SCENE_B3_SCR,Text.SCENE_B4_SCR},
	 {Text.SCENE_C1_SCR,Text.SCENE_A3_SCR,Text.SCENE_C3_SCR,Text.SCENE_B3_SCR},
	 {Text.SCENE_A3_SCR,Text.SCENE_B3_SCR,Text.SCENE_C3_SCR,Text.SCENE_B3_SCR}
			
	};
	
	
	public CCMaze  	  cMaze=new CCMaze();
	public CCActEff   		cEff;
	
	
	public CCRun(CCActEff cEff) {
		super();
		this.cEff = cEff;
	}


	private void BTNMain() {
	
	}

	
	private void BTNSel(){
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN){
		
		case CCDEF.BTN_MENU:	CCPUB.setGameMode(CCDEF.MODE_LEVEL);	break;
	    
		case CCDEF.BTN_SOUND: CCPUB.setSoundStatus();            break;

		case CCDEF.BTN_MUSIC: CCPUB.setMusicStatus();	           break;
		
		case CCDEF.BTN_HINT:
				cMaze.ExecHint();
			    break;
			    
        // If AddGameStage(1) succeeds the level is rebuilt for the new stage; otherwise play
        // returns to world selection.
        case CCDEF.BTN_NEXT: if(CCPUB.AddGameStage(1)){
		             CCPUB.setGameState(CCDEF.STATE_INIT);             
		          }else
		        	  CCPUB.setGameMode(CCDEF.MODE_SELWORD);
				  break;
		
        case CCDEF.BTN_PAUSE:  
                  // Pause is honoured only while running, so it cannot override the level intro or
                  // the result windows.
                  if(CCGame.g_CurState==CCDEF.STATE_RUNNING){
          		    CCPUB.setGameState(CCDEF.STATE_PAUSE);
          		   
          	       }
                  break;
        case CCDEF.BTN_RESUME: CCPUB.setGameState(CCDEF.STATE_RUNNING);  break;
        case CCDEF.BTN_RESTART: CCPUB.setGameState(CCDEF.STATE_INIT);  break;
     
        case CCDEF.BTN_CONTINUE: if(CCPUB.AddGameStage(1)) CCPUB.setGameState(CCDEF.STATE_INIT); 
                  else CCPUB.setGameMode(CCDEF.MODE_SELWORD);
                  break;
                  
        case CCDEF.BTN_SSHOT:
                  break;
        // Closing help also records that help was shown.
        case CCDEF.BTN_CLOSE: CCExec_Help.setFlag(false);
                  CCMaze.m_IsExecedHelp=true;	
                  break;
        case CCDEF.BTN_SKIP: 
        	      // Unlike Next, Skip raises the stage directly without the AddGameStage check.
        	      CCGame.g_GameStage++;
        	      
        		  CCPUB.setGameState(CCDEF.STATE_INIT); 
        		  break;
        case CCDEF.BTN_TEST: 
                  CCSave.ResetParam(CCGame.g_GameStage);
                  CCSave.UpdataData();
		   	      break;
        case CCDEF.BTN_RATE:
        	
		   	      // The rating choice is saved before opening the rating page, then play moves on
		   	      // to the pass window.
		   	      CCSave.UpDataUseRate(CCSave.RATE_RATE);
		   	      CCSave.UpdataData();
		   	      CCPUB.Rate();
		   	      CCPUB.setGameState(CCDEF.STATE_PASS);		
        		break; 
        
        case CCDEF.BTN_NOSHOW:
		   	      CCSave.UpDataUseRate(CCSave.RATE_NOSHOW);
		   	      CCSave.UpdataData();
		   	      CCPUB.setGameState(CCDEF.STATE_PASS);	
     		  break; 
        case CCDEF.BTN_LATER:

		      CCPUB.setGameState(CCDEF.STATE_PASS);	

		      break;
        
		
        default:  
	
		}
		CCBTN.m_ExecBTN=-1;
	}
	
	private void Exit() {
		if(CCGame.g_CurMode==CCGame.g_NexMode) 		return;
		if(CCGame.g_ViewExec!=CCDEF.VIEWDARK) ViewDark();
		// Effects are reset only after the fade has finished and the new mode is set.
		if(CCGame.g_IsViewDark){
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
			
			cEff.Init();
		}
	}
	
	/**
	 * Back is mapped to the button the current state would use: pause, resume, leave, or later.
	 */
	private void KeyBackFun() {
		// The flag is set by onKeyDown; here it is turned into the button matching the current
		// state, and other states ignore it.
		if(CCTouch.getKeyBack()){
			switch(CCGame.g_CurState){
			case CCDEF.STATE_RUNNING:     	CCBTN.ExecBTN(CCDEF.BTN_PAUSE); break;
			case CCDEF.STATE_PAUSE:    	CCBTN.ExecBTN(CCDEF.BTN_RESUME); break;
			case CCDEF.STATE_PASS:    	CCBTN.ExecBTN(CCDEF.BTN_MENU); break;
			case CCDEF.STATE_FAIL:    	CCBTN.ExecBTN(CCDEF.BTN_MENU); break;
			case CCDEF.STATE_RATE:   	CCBTN.ExecBTN(CCDEF.BTN_LATER); break;
	
			}
			
		}
	}
	
	
	private void LoadScr() {
		// Backgrounds change every 25 stages and cycle through four: stage 60 gives 60/25=2, stage
		// 110 gives 4%4=0. Reloading happens only when the index changes.
		int Idx=(CCGame.g_GameStage/25) % 4;
		
		if(m_ScrIdx!=Idx){
			CCPUB.loadText(WordASCRTBL[CCGame.g_SelWord][Idx], 0, 0);
			m_ScrIdx=Idx;
		}
	}
	
	private void Main() {
		synchronized(this) {
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
		
		switch(CCGame.g_CurState){
			// Level setup finishes in a single frame and requests LEVEL, which SystemState applies
			// later in this same frame.
			case CCDEF.STATE_INIT:  LoadScr(); 
									 	cEff.Init();
				             cMaze.Init();
				             cMaze.InitAgain();
				             
				             
				             CCPUB.setGameState(CCDEF.STATE_LEVEL);             break;
			case CCDEF.STATE_LEVEL:  CCCondition_Time.PauseTime();              break;
			case CCDEF.STATE_RUNNING:    cMaze.Main();                      break;
			case CCDEF.STATE_PAUSE:  CCPUB.setPauseSCR(); 
									 CCCondition_Time.PauseTime();                
			                   		 // Zeroing the delta time keeps time-scaled updates still
			                   		 // while the pause window is shown.
			                   		 CCTimer.setDeltaTime(0);                
				                     CCExec_Scene.PauseWindow();        
				                                                        break;
			case CCDEF.STATE_FAIL:   CCPUB.setPauseSCR(); 
									 CCExec_Scene.FailWindow();         break;
			case CCDEF.STATE_PASS:   CCPUB.setPauseSCR(); 
									 CCExec_Scene.PassWindow();         break;
		    case CCDEF.STATE_RATE:  CCRate.Run();         break;

		    default: break;
		}
		cMaze.cInfobar.Run();
		
		BTNMain();
   	    BTNSel();
   	   
   	    cEff.Run();	
		
   	    CCAd.Ad();
   	    
   	    CCMedia.MediaContrl();
   	   
   	    CCPUB.SceneDashCtrl();

   	    CCPUB.showPauseSCR();
   	    CCExec_Help.MarkCtrl();
   	   
   	    KeyBackFun();
		
		// Order matters: state changes requested by buttons or the back key above are applied
		// here, and a pause caused by the app being paused is applied after that, taking effect
		// next frame.
		SystemState();
		
		SystemResponse();
		
		ResetPara();
		
		Exit();
	}
	

	
	 private void ResetPara(){
	   	  // Keeps last frame's magic clear count and restarts the current count at zero for the
	   	  // new frame.
	   	  CCMaze.m_MagicClearNum_Pre=CCMaze.m_MagicClearNum_Cur;
	   	  CCMaze.m_MagicClearNum_Cur=0;   	  
	    }
	    
		// pause a running game when the app was sent to the background
		private void SystemResponse(){
			
			if(CCGame.g_isonPause){
				if(CCGame.g_CurState==CCDEF.STATE_RUNNING){
					CCPUB.setGameState(CCDEF.STATE_PAUSE);
				}
			}
			// Both lifecycle flags are cleared every frame, so a pause that arrives outside
			// RUNNING is dropped, not kept for later.
			CCGame.g_isonPause=false;
			CCGame.g_isonResume=false;
		}
	    
		private void SystemState(){
			// One-time setup runs only on the frame the state actually changes.
			if(CCGame.g_CurState!= CCGame.g_NexState){
				CCGame.g_CurState = CCGame.g_NexState; 
				
				switch(CCGame.g_CurState ){
				case CCDEF.STATE_LEVEL:
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_LEVEL, 0, 0);
					break;
					
				case CCDEF.STATE_PAUSE   :
					CCExec_Scene.InitPause();
					
					break;
					 
				case CCDEF.STATE_FAIL   :
					CCExec_Scene.InitFail();
					 
		  			return ;
					
				case CCDEF.STATE_PASS   :
					CCExec_Scene.InitPass();
					return ;
		  			
		
				}
			}
			

		}
	    
		
		private void ViewDark() {
			Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
			CCGame.g_ViewExec=CCDEF.VIEWDARK;
		}
		
		private void ViewOpen() {
			// After Init the index is -1, so this always loads the background; after Resume it
			// loads only if the stage block differs.
			LoadScr();
			
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
			
			CCGame.g_ViewExec=CCDEF.VIEWOPEN;
		}
	

	
	public void Init(){		
        // Forces LoadScr to load the background even if the block index is 0.
        m_ScrIdx=-1;
		CCGame.g_RunTime = 0;
		CCGame.g_isonPause=false;
		CCGame.g_isonResume=false;
		CCGame.g_CurMode=CCGame.g_NexMode;              
		
		CCPUB.setGameState(CCDEF.STATE_INIT);
		
		CCBTN.InitBTN();	
		CCTouch.InitTouch();
		
	    CCMedia.PlayGameMusic(false);
	    
	    
	    ViewOpen();
	}
	
	
	public void Resume() {
		// Resume keeps the current state and maze, so play continues where it was; only mode,
		// lifecycle flags and touch input are reset before fading in.
		CCGame.g_CurMode=CCGame.g_NexMode;              
		
		CCGame.g_isonPause=false;
		CCGame.g_isonResume=false;
		
		CCTouch.InitTouch();
		
	   
	    ViewOpen();
	}
	
	
	@Override
	public void onUpdate(float deltaTime) {
		Main();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
		  case KeyEvent.KEYCODE_BACK:
			  
			     // Only a flag is set here; KeyBackFun acts on it during the next Main.
			     CCTouch.KeyBack(true);
			  return true;
		 }
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down, move and up are forwarded to CCTouch under the lock Main uses when reading;
		// the event is never reported as consumed.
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
	
	
}
