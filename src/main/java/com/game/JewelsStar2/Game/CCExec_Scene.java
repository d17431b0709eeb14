/*
 * Drives the three overlay windows shown over a stage: the fail window, the pass window with its
 * animated score tally and star awards, and the pause window. Each Init method sets the shared
 * position, offset and step fields. On fail or pass it also saves progress and starts the ads. The
 * matching Window method is then called once per frame to advance its slide-in or tally and draw
 * its sprites and buttons. All state is static, so the three windows share one set of fields.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCData;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_Scene{	
	public static int BestScore;
	public static int TimeBouns;
	public static int LevelScore;
	public static int YourScore;
	public static int TotalScore;
	public static int Star1Score;
	public static int Star2Score;
	public static int Star3Score;
	public static int X,Y;
	
	/**
	 * Step counter. The pass window moves through 0 to 4 and then sits at 5; the pause window uses
	 * 1 while its buttons slide in.
	 */
	public static int m_Ctrl;
	/**
	 * Time summed from CCPUB.getDeltaTime_H(1) within the current step, reset to 0 whenever a step
	 * ends.
	 */
	public static int m_Runtime;
	/**
	 * Horizontal slide distance; buttons are drawn at X plus or minus it, so alternate buttons
	 * come in from opposite sides.
	 */
	public static int m_SetOff_X;
	public static int m_SetOff_Y;
	public static boolean m_IsTouch;
	public static boolean m_Skip;
	
	public final static int SPD = 6;
	public final static int Pause_SIDE = 340;
	public final static int MOVE_MAX = 30;

	public final static int MOVE_INIT  = 0;
	public final static int MOVE_IN    = 1;
	public final static int MOVE_WAIT  = 2;
	public final static int MOVE_OUT   = 3;	
	
	public static void FailWindow(){
		// The B ad shows only once the buttons are usable.
		if(m_IsTouch)CCExec_AdsInterface.Show_B(32);
		m_SetOff_X += CCPUB.getOffset(m_SetOff_X, 0, 24);
		if(m_SetOff_X==0)m_IsTouch = true;
		Gbd.canvas.writeSprite(555, X+0, Y+220, 6);		
		// When the next stage will open, a skip button is inserted and the other two move to make
		// room.
		if(m_Skip){
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 561, 564, X-m_SetOff_X, Y+360, 6,m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_SKIP, 563, 564, X+m_SetOff_X, Y+450, 6,m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 562, 564, X-m_SetOff_X, Y+540, 6,m_IsTouch);			
		}else{
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 561, 564, X-m_SetOff_X, Y+390, 6,m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 562, 564, X+m_SetOff_X, Y+500, 6,m_IsTouch);			
		}
	}

	public static void InitFail(){		
		X = 240;
		Y = 0;
		m_Runtime  = 0;
		m_SetOff_X = 240;
		m_IsTouch  = false;		
		// Decides the skip button by whether stage g_GameStage+1 will open.
		m_Skip = CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);
		/***************************Save****************************/
		CCSave.UpDataPara(CCGame.g_GameStage, CCMaze.m_GameScore, CCCondition_Time.getPastTime(), CCCondition_Time.getPropTime());		
		CCSave.UpdataData();
		/***************************Ads****************************/
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();		
	}
	
	public static void PassWindow(){						
		switch(m_Ctrl){
				case 0:
					// A touch moves both remaining amounts into YourScore at once; the steps below
					// then see zero and add nothing.
					if(CCTouch.getisTouch()){
						YourScore += LevelScore;
						YourScore += TimeBouns;
						LevelScore = 0;
						TimeBouns = 0;
					}
					int delta = CCPUB.getCountSpeed(0, TimeBouns);
					// The step is clamped to what is left, so 7 remaining with a speed of 10 adds
					// 7 and leaves 0.
					delta = delta > TimeBouns ? TimeBouns:delta;
					YourScore += delta;
					TimeBouns -= delta;
					
					delta = CCPUB.getCountSpeed(0, LevelScore);
					delta = delta > LevelScore ? LevelScore:delta;
					YourScore += delta;
					LevelScore -= delta;
						
					m_Runtime += CCPUB.getDeltaTime_H(1);
					// Plays the count tick once runtime passes 3 rather than every frame.
					if(m_Runtime>3){
						m_Runtime = 0;
						CCMedia.PlaySound(CCMedia.SFX_COUNT);
					}					
					if((LevelScore<=0) && (TimeBouns<=0)){
						m_Ctrl++;
						m_Runtime = 0;
					}					
				break;
				case 1:
					m_Runtime += CCPUB.getDeltaTime_H(1);
					// Steps 1 to 3 each wait 32 units, then spark the left, middle or right star
					// slot drawn below, only if m_GameStar reaches that slot's number.
					if(m_Runtime>32){
						if(CCMaze.m_GameStar>=1)CCGameRenderer.cMSG.SendMessage(CCActEff.T_RATESTAR, 0, 0, 0, X-130, Y+460);
						m_Ctrl++;
						m_Runtime = 0;
					}
				break;
				case 2:
					m_Runtime += CCPUB.getDeltaTime_H(1);
					if(m_Runtime>32){					
						if(CCMaze.m_GameStar>=2)CCGameRenderer.cMSG.SendMessage(CCActEff.T_RATESTAR, 0, 0, 0, X+0, Y+460);
						m_Ctrl++;
						m_Runtime = 0;						
					}
				break;
				case 3:
					m_Runtime += CCPUB.getDeltaTime_H(1);
					if(m_Runtime>32){
						if(CCMaze.m_GameStar>=3)CCGameRenderer.cMSG.SendMessage(CCActEff.T_RATESTAR, 0, 0, 0, X+130, Y+460);
						m_Ctrl++;
						m_Runtime = 0;						
					}				
				break;
				case 4:
					// After 32 more units the buttons slide up from 270; at 0 input is enabled and
					// m_Ctrl becomes 5, where no case matches and only drawing continues.
					if(m_Runtime<32){
						m_Runtime += CCPUB.getDeltaTime_H(1);
					}else{
						m_SetOff_Y += CCPUB.getOffset(m_SetOff_Y, 0, 24);
						if(m_SetOff_Y==0){
							m_IsTouch = true;
							m_Ctrl++;
							m_Runtime = 0;
						}
					}
				break;
				default:break;
		}		
		if(m_IsTouch) CCExec_AdsInterface.Show_B(32);				
		Gbd.canvas.writeSprite(554, X-0, Y+100, 6);
		Gbd.canvas.writeSprite(556, X-80, Y+230, 6);
		Gbd.canvas.writeSprite(557, X-80, Y+270, 6);
		Gbd.canvas.writeSprite(558, X-80, Y+310, 6);
		Gbd.canvas.writeSprite(559, X-80, Y+370, 6);
		// Drawn every frame, so TimeBouns and LevelScore count down while YourScore counts up.
		CCPUB.ShowNum(BestScore,  X+30, Y+230, 17, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.BestNumTBL,6);		
		CCPUB.ShowNum(TimeBouns,  X+30, Y+270, 17, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.BestNumTBL,6);
		CCPUB.ShowNum(LevelScore, X+30, Y+310, 17, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.BestNumTBL,6);
		CCPUB.ShowNum(YourScore,  X+30, Y+370, 21, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.ScoreNumTBL,6);			
		Gbd.canvas.writeSprite(586, X-130, Y+460, 6);		
		Gbd.canvas.writeSprite(586, X+0  , Y+460, 6);
		Gbd.canvas.writeSprite(586, X+130, Y+460, 6);
		CCBTN.BTNFun_Scale(CCDEF.BTN_CONTINUE, 560, 564, X+0     , Y+572+m_SetOff_Y, 6,m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RESTART, 561, 564, X-120, Y+650+m_SetOff_Y, 6,m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MENU, 562, 564, X+120, Y+650+m_SetOff_Y, 6,m_IsTouch);
	}		
	
	public static void InitPass(){
		m_Runtime  = 0;	
		m_Ctrl     = 0;
		X = 240;
		Y = 0;
		m_SetOff_Y = 270;	
		int[] aryLevelPara = CCData.getLevelPara(CCGame.g_GameStage);		
		int gameStage = aryLevelPara[0]-1;
		int openStar  = aryLevelPara[1]; 		
		int ter_Time  = aryLevelPara[2];
		// With openStar = 45, realScore = 45/0.45 - 45 = 55: openStar is 45 percent of a 100
		// total, and realScore the other 55 percent.
		float realScore = openStar/0.45f;
		realScore -= openStar;
		BestScore    = CCMaze.m_TarScore;
		// With realScore 55 and a time rate of 0.5 the bonus is 27 after truncation.
		TimeBouns    = (int)(CCCondition_Time.GetTimeRate()*realScore);
		LevelScore   = CCMaze.m_GameScore;
		YourScore    = 0;		
		// With openStar 45, realScore 55 and a rate of 0.2 for ter_Time, TotalScore is 45 + 44 =
		// 89.
		TotalScore   = (int)(openStar+(realScore*(1-CCCondition_Time.GetTimeRate(ter_Time))));
		// Thresholds rise by 0.5 percent per stage: TotalScore 100 at stage 10 needs 75 for three
		// stars and 55 for two.
		Star3Score   = (int)(TotalScore*(0.70+CCGame.g_GameStage*0.005));
		Star2Score   = (int)(TotalScore*(0.50+CCGame.g_GameStage*0.005));		
		Star1Score   = 0;		
		m_IsTouch    = false;					
		
		/***************************Stage****************************/
		int finalScore = TimeBouns+LevelScore;
		// Checks run in rising order so the highest threshold met wins; 60 against 75 and 55 gives
		// two stars.
		if(finalScore>=Star1Score)CCMaze.m_GameStar = 1;		
		if(finalScore>=Star2Score)CCMaze.m_GameStar = 2;
		if(finalScore>=Star3Score)CCMaze.m_GameStar = 3;
		CCSave.UpDataStage(CCGame.g_GameStage, finalScore, CCMaze.m_GameStar);
		/***************************Level****************************/
		CCSave.UpDataPara(gameStage, CCMaze.m_GameScore, CCCondition_Time.getPastTime(), CCCondition_Time.getPropTime());		
		CCSave.UpdataData();
		
		/***************************Ads****************************/
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();		
	}
		
	public static void PauseWindow(){
		// While m_Ctrl is 1, input is cleared each frame and set again only when the offset is 0.
		if(m_Ctrl==1){
			m_IsTouch = false;
			m_SetOff_X += CCPUB.getOffset(m_SetOff_X, 0, 24);
			if(m_SetOff_X==0)m_IsTouch = true;
		}
		Gbd.canvas.writeSprite(548, X, Y - 240, 6);		
		// The offset starts at -340, so buttons at X plus the offset enter from the left and those
		// at X minus it from the right.
		CCBTN.BTNFun(CCDEF.BTN_RESUME, 549, 552, X+m_SetOff_X, Y-140+0, 6,m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_RESTART, 550, 552, X-m_SetOff_X, Y-140+90, 6,m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_MENU, 551, 552, X+m_SetOff_X, Y-140+180, 6,m_IsTouch);						
		CCPUB.SoundBTN (X-60-m_SetOff_X, Y+144, 6,m_IsTouch);
		CCPUB.MusicBTN (X+60-m_SetOff_X, Y+144, 6,m_IsTouch);
	}
	
	public static void InitPause(){
		X = 240;
		Y = 430;
		m_SetOff_X = -Pause_SIDE;
		m_SetOff_Y = 200;
		m_Ctrl = 1;
		m_IsTouch = false;
	}	
}
