/*
 * Runs one match-three board: the jewel grid `cJewels`, its extents and its flags are static, and
 * a set of helper executors each get this maze at construction. `Main` is meant to be called once
 * per frame. `SetPara` first decides whether falling, spawning and the timer may run. While the
 * game state is running, the fixed sequence is: help, game-over removal, `JewelsPara` flag
 * refresh, jewel animation, fall, spawn, swap, match check, then the star, hint, combo, no-move,
 * magic, blitz and mode steps; equip and the screen map run every frame. `Init` sets the extents
 * and mode object that these steps read, and `InitAgain` deals each round.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCMaze
{
	public final static int		NULL			= 0;
	public final static int  	UNLIMITED 		= 1000;
	
	/**
	 * Grid counts and pixel geometry: cells are 56 by 56 pixels, the board's top-left corner is at
	 * (MAP_X, MAP_Y) = (12, 85), and the half sizes (28) offset a cell corner to its centre.
	 */
	public final static int 	MAP_R			= 10;
	public final static int 	MAP_H			= 56;
	
	public final static int		MAP_H21			= 28; 
	public final static int 	MAP_Y 			= 85;
	public final static int		MAP_EC			= 8;
	public final static int 	MAP_ER			= 10;
	public final static int		MAP_W			= 56;
	
	//缩小21 
	public final static int		MAP_W21			= 28; 
	public final static int 	MAP_X 			= 12;
	public final static int		MAP_C			= 8;
	/**
	 * Board centre: 12 + 8*56/2 = 236 across and 85 + 10*56/2 = 365 down.
	 */
	public final static int		MAP_CX			= 236;
	public final static int		MAP_CY			= 365;
	/**
	 * Board edges in pixels: bottom 85 + 10*56 = 645, right 12 + 8*56 = 460, left 12 and top 85.
	 */
	public final static int 	MAP_SD			= 645;
	public final static int 	MAP_SR 			= 460;
	public final static int 	MAP_SL 			= 12;
	public final static int		MAP_SU 			= 85;
		
	/**
	 * Scratch holder for the two swap methods.
	 */
	public CCJewels TempJewels;
	
	public static int		m_Sum_R, m_Sum_C;
	/**
	 * Output of getRanJewels: the cell it stopped on.
	 */
	public static int		m_Tar_R, m_Tar_C;	
	
	/**
	 * m_Beg_R/m_Beg_C are the first row and column; m_Map_R and m_Map_C are exclusive ends set by
	 * setBeg_R_C.
	 */
	public static int		m_Map_R,      m_Beg_R;
	public static int		m_Map_C,      m_Beg_C;
	public static int		m_JewelsMax;
	/**
	 * Counts MakePrise calls so that only every 25th spawned jewel can get a prop.
	 */
	public static int 		m_MakePriseDly;
	
	public static int	m_CurScore;
	public static int	m_TarScore;
	
	public static int	m_GameStar;
	public static int	m_GameScore;
	public static int	m_PlayMode;
	public static int	m_PlayCondition;
	public static int	m_MagicClearNum_Pre;
	public static int	m_MagicClearNum_Cur;
	
	public static boolean m_IschkResult;
	public static boolean m_IschkClr;
	
 	public static boolean m_IsAllOpened;
	public static boolean m_IsALLWait;
	public static boolean m_IsMaked; 
	public static boolean m_IsScrMoved;
	public static boolean m_IsMake;
	public static boolean m_IsFall;
	public static boolean m_IsTouch;
	public static boolean m_IsOver;
	public static boolean m_IsPass;
	
	public static boolean m_IsExecedHelp;
	
	public final int JEWELSPROPMAX	= 25; 
	
	/**
	 * Instance loop indices shared by JewelsExcFlag, JewelsFun and JewelsMake; each loop
	 * overwrites them.
	 */
	public int R, C;
	
	public static int m_FallDly_1St;
	public static int m_MakeDly;
	public static int m_OverDly;
	public static int m_TouchDly;
	public static int m_FallDly;
	
	public static boolean m_Falling;
	
	/**
	 * Shared board indexed [row][column]; a null entry is an empty cell.
	 */
	public static CCJewels[][] cJewels; 
	
	/**
	 * Per-round jewel palette; JewelsMake draws from its first m_JewelsMax entries.
	 */
	public int[] JewelsTypeTBL = new int[6];
	
	public static CCMode_OBJ mModeObj;
	
	// every new maze starts with a fresh shared board and no mode object
	{
		// These fields are static, so building a second maze replaces the board that every holder
		// of the first one reads.
		cJewels = new CCJewels[MAP_ER][MAP_EC];
		mModeObj = null;
	}
	
	/**
	 * Each executor gets this maze; the initializer block above has already run, so the board
	 * exists when these are built.
	 */
	public CCMode_Scr 			cMScr 			= new CCMode_Scr(this);
	public CCExec_Fall			cFallCtrl  	 	= new CCExec_Fall(this);
	public CCExec_Swap 		cSwapCtrl  	 	= new CCExec_Swap(this);
	public CCExec_Scr	 		cScrMap 	 	= new CCExec_Scr(this);
	public CCExec_Prop  		cProp      	 	= new CCExec_Prop(this);
	public CCExec_Init			cInit 		 	= new CCExec_Init(this);
	public CCExec_NoMove  		cNoMove      	= new CCExec_NoMove(this);
	public CCExec_Combo 		cCombo 		 	= new CCExec_Combo(this);
	public CCExec_Equip  	 	cEquip       	= new CCExec_Equip(this); 
	
	

	public CCExec_Magic 		cMagic 		 	= new CCExec_Magic(this);
	public CCExec_Obstacle 	cObstacle 	 	= new CCExec_Obstacle(this);
	public CCExec_Help 		cHelp 		 	= new CCExec_Help(this); 
	public CCExec_Star 		cStar 		 	= new CCExec_Star(this);
	
	public CCExec_InfoBar 		cInfobar 	 	= new CCExec_InfoBar(this);
	public CCExec_RanBlitz 	cRanBlitz  	 	= new CCExec_RanBlitz(this);
	public CCCHK_Same 			cCHKSame	 	= new CCCHK_Same(this);
	
	
	public CCCHK_Hint cHint = new CCCHK_Hint(this);
	
	public void ExecHint() { cHint.ExecHint(); }
	
	
	public CCMaze()
	{
		
	}
	
	/**
	 * Once m_IsOver is set, each call removes exactly one jewel and sends a throw effect from its
	 * sprite position. When no jewels are left, it counts frames and then sets the fail state.
	 */
	private void GameOver()
	{
		int RIndex, CIndex;
		
		if (!m_IsOver) return;
		
		RIndex = CCPUB.Random(m_Map_R);
		CIndex = CCPUB.Random(m_Map_C);
		
		// remove one jewel per frame, starting from a random cell
		for (int R=m_Beg_R; R<m_Map_R; R++)
		{
			for (int C=m_Beg_C; C<m_Map_C; C++)
			{
				// With m_Beg_R at 0 the scan wraps round, for example RIndex 7 and R 5 give r = 12
				// % 10 = 2, so the first jewel removed is a random one.
				int r = ((R + RIndex) % m_Map_R);
				int c = ((C + CIndex) % m_Map_C);
				if (cJewels[r][c] != null)
				{
					int type = cJewels[r][c].m_Type;
					int spriteID = cJewels[r][c].cPlayAct.mSpriteId;
					int __x = (int)cJewels[r][c].cPlayAct.mXVal;
					int __y = (int)cJewels[r][c].cPlayAct.mYVal;
					
					
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_THROW, spriteID, 0, type, 
							           __x, __y);					   
					DelJewels(r, c);
					return;
				}
			}
		}

		// Post-increment compares the old value, so with m_OverDly reset to 0 by InitAgain the
		// fail state is set on the 66th call that finds the board empty.
		if ((m_OverDly++) > 64)
		{
			CCPUB.setGameState(CCDEF.STATE_FAIL);	
		}
	}
	
	/**
	 * Copies the six base types, then shuffles them unless help is active, so help rounds keep the
	 * fixed order.
	 */
	private void InitJewelsType()
	{
		for (int i = 0; i < 6; i++)
			JewelsTypeTBL[i] = CCJewels.T_JEWELTBL[i];
		
		if (CCExec_Help.isHelp()) return ;
		
		// shuffle the jewel types
		for (int i = 0; i < 6; i++)
		{
			// Random(5) picks indices 0 to 4, so the last slot is swapped only when i
			// reaches 5; each swap keeps the table a permutation of the six source types.
			int rnd = CCPUB.Random(5);
			if (rnd == i) continue;
			
			int tmp = JewelsTypeTBL[i];
			JewelsTypeTBL[i] = JewelsTypeTBL[rnd];
			JewelsTypeTBL[rnd] = tmp;
		}
	}
	
	/**
	 * Returns true only when m_IsALLWait is still set and every valid cell's jewel has ctrl 3;
	 * empty cells count as waiting.
	 */
	public static boolean IsAllWaiting()
	{
		if (!m_IsALLWait) 
			return false;
		
		for (int R=m_Beg_R; R<m_Map_R; R++) 
  		{
  			for (int C=m_Beg_C; C<m_Map_C; C++)
  			{
  				if ((CCExec_Scr.ScrMap[R][C] & CCExec_Scr.M_INVALID) != 0) 
  					continue;
  			
  				if (cJewels[R][C] != null && cJewels[R][C].m_Ctrl != 3)
  				{
  					// The flag is cleared once a busy jewel is found, so later calls return false
  					// at once until JewelsPara sets it again next frame.
  					m_IsALLWait = false;
	  					return false;
  				}
  			}
  		}
  		
  		return true;
	}
	
	public static boolean IsRun()
	{
		if (m_IsPass) return false;
		if (m_IsOver) return false;
		if (!m_IsScrMoved) return false;
		return true;
	}
	
	private void JewelsCheck()
	{
		JewelsChkClr();
		
		JewelsExcFlag();
	} 
	
	private void JewelsChkClr()
	{
		// SetPara clears m_IsFall while the round is passed, over or the screen has not moved, so
		// no matching happens then.
		if (!m_IsFall) return;
		
		cCHKSame.Main();
	}
	
	private void JewelsCombo()
	{
		cCombo.Run();
	}
	
	private void JewelsEquip()
	{
		cEquip.Run();
	}
	
	/**
	 * Turns the flags set by match checking into actions, one cell at a time. 0x80 takes priority
	 * over 0x40, which takes priority over any of 0xe. Cells already in ctrl 6 are skipped.
	 */
	private void JewelsExcFlag()
	{
		for (R=m_Beg_R; R<m_Map_R; R++)
		{
			for (C=m_Beg_C; C<m_Map_C; C++) 
			{	
				if (cJewels[R][C] == null) 
					continue;
				if (getCellCtrl(R,C) == 6) 
					continue;
			
				// flag 0x80: the jewel becomes a magic jewel
				if ((cJewels[R][C].m_Flag & 0x80) == 0x80)
				{
					cJewels[R][C].m_Prop = 5;							
					// ~0x3f6 clears bits 0x2, 0x4 and 0x10 through 0x200 but keeps 0x1 and 0x8.
					cJewels[R][C].m_Flag &= ~0x3f6;
					
					int OldType = cJewels[R][C].m_Type;
					cJewels[R][C].setJewelsType(CCHelpTBL.T_MAGIC);
					// The previous type is read before setJewelsType replaces it, so the magic
					// jewel keeps its old type.
					cJewels[R][C].cMagic.MOldType = OldType;
					CCExec_Scr.SubScrMap(R, C);  
					CCExec_Scr.ClrScrAttr_4(R, C, false);  
					
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, R, C);
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, R, C);
				}
				
				// flag 0x40: the jewel gets prop 1 and the cross score
				else if ( (cJewels[R][C].m_Flag & 0x40) == 0x40 )
				{	
					cJewels[R][C].m_Prop = 1;	
					cJewels[R][C].m_Flag &= ~0x3f6;
									
					CCExec_Scr.SubScrMap(R, C); 
					CCExec_Scr.ClrScrAttr_4(R, C, false); 
					CCExec_Score.setCrossScore(R, C);
					
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, R, C);
					CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, R, C);
				}
				
				// plain match: start clearing the jewel
				else if ((cJewels[R][C].m_Flag & 0xe) != 0)
				{
					cJewels[R][C].m_Flag |= 0x200;
					SetJewelsClr1(R, C, 0);
				}
			}
		}
	}
	
	private void JewelsFall()
	{
		cFallCtrl.Run();
	}
	
	/**
	 * Second half of the clear sequence: cleared jewels are removed, and ctrl 5 jewels whose
	 * m_Clear1Dly has reached 0 enter SetJewelsClr2.
	 */
	private void JewelsFun()
	{
		for (R=m_Beg_R; R<m_Map_R; R++) 
  		{
  			for (C=m_Beg_C; C<m_Map_C; C++)
  			{
  				if (cJewels[R][C] != null) 
  				{
  					cJewels[R][C].Run();
  					
  					if (cJewels[R][C].m_IsCleared)
  					{
  						DelJewels(R, C);
  					}
  					else if (cJewels[R][C].m_Ctrl == 5 &&
  							 cJewels[R][C].m_Clear1Dly == 0)
  					{
  						SetJewelsClr2(R, C);
  					}
  				}
  			}
  		}
	}
	
	private void JewelsHelp()
	{
		cHelp.Run();
	}
	
	private void JewelsHint()
	{
		cHint.Main();
	}

	/**
	 * Refills the top row. While m_MakeDly is positive it only counts down. The first call after
	 * SetPara clears m_IsMake only re-arms it, so spawning starts one frame after the round starts
	 * running.
	 */
	private void JewelsMake()
	{
		
		int jewelType;
		
		if (m_MakeDly > 0) { m_MakeDly -= CCPUB.getDeltaTime_H(1); return; }
		
		if (m_IsMake) 
		{
			
		  	for (C=0; C<m_Map_C; C++) 
		    {   	
		    	// Columns with no valid row from the top, an occupied top cell, or a blocked upper
		    	// cell get nothing.
		    	if (cFallCtrl.getValidRow(m_Beg_R, C, -1) == -1) continue;
		    	if (cJewels[m_Beg_R][C] != null) continue;
		    	
		    	if (chkSpecialFall(C)) continue;
		    	
			    // new jewel one cell above the top row
				jewelType = JewelsTypeTBL[CCPUB.Random(m_JewelsMax)];
				// With m_Beg_R at 0 the new jewel starts at y = 113 - 56 = 57, one cell above row
				// 0's centre.
				CreatJewels(m_Beg_R, C, getCell_CX(C), getCell_CY(m_Beg_R) - CCMaze.MAP_H, jewelType, 0);
				
				if (cJewels[m_Beg_R][C] == null) 
					continue;
				
				MakePrise(m_Beg_R, C);
		    }
		}
		
		m_IsMake = true;
	}
	
	private void JewelsMode()
	{
		mModeObj.Run();
	}
	
	private void JewelsNoMove()
	{
		cNoMove.Run();
	}
	
	private void JewelsSCR()
	{
		m_IsScrMoved = cScrMap.Run();
	}
	
	private void JewelsSpecial()
	{
		cMagic.Run();
	}
	
	private void JewelsStar()
	{
		cStar.Main();
	}
	
	private void JewelsSwap()
	{
		cSwapCtrl.Run();
	}
	
	/**
	 * Rebuilds per-frame summaries from non-null screen cells. Any unopened cell clears
	 * m_IsAllOpened. Any jewel sets m_IsMaked. A type 9 jewel records the star position, and the
	 * last one found in scan order wins.
	 */
	private void JewelsPara()
	{
		m_IsALLWait  = true;
		m_IsAllOpened= true;
		m_IsMaked	 = false; 
 
		for (int R=m_Beg_R; R<m_Map_R; R++) 
  		{
  			for (int C=m_Beg_C; C<m_Map_C; C++)
  			{
  				if (CCExec_Scr.IsScrNull(R, C)) continue;
  				
  				if (!cScrMap.IsOpened(R, C)) m_IsAllOpened = false;
  				
  				if (cJewels[R][C] != null) 
  				{  			
  					if (cJewels[R][C].m_Type == 9)
  					{
  						cStar.m_IsStarMake = true;
  						cStar.m_Star_R = R;
  						cStar.m_Star_C = C;
  					}
					m_IsMaked = true;
  				}
  			}
  		}
	}
	
	/**
	 * The counter passes only when it reaches 25, for example 24 becomes 25 and is reset to 0. A
	 * jewel without a prop then has a one-in-three chance of a prop from the first three
	 * PrisePropTBL entries.
	 */
	private void MakePrise(int R, int C)
	{
		if (++m_MakePriseDly < 25) return;
		m_MakePriseDly = 0;
		
		if (cJewels[R][C].m_Prop != 0) return;
		
		if (CCPUB.Random(3) == 1) 
			cJewels[R][C].m_Prop = CCJewels.PrisePropTBL[CCPUB.Random(3)];
	}
	
	private void RanBlitz()
	{
		cRanBlitz.Run();
	}
	
	
	/**
	 * Overwrites whatever is in the cell.
	 */
	public void CreatJewels(int R, int C, int x, int y, int type, int ctrl)
	{
		cJewels[R][C] = new CCJewels(x, y, type, ctrl);
	}

	public void DelJewels(int R, int C)
	{
		if (cJewels[R][C] != null)
		{
			cJewels[R][C] = null;
				
		}	
	}
	
	/**
	 * First clear stage. It does nothing for cells that are out of range, empty or screen-null,
	 * and for no-clear types. An idle jewel (ctrl 3) moves to ctrl 5 with the given delay. A jewel
	 * already in ctrl 5 only gets its delay reset, unless it is magic. Other ctrl values are left
	 * alone.
	 */
	public static void SetJewelsClr1(int R, int C, int delay)
	{
		int t = getCellType(R, C, false, false);
		if (t == -1) return;
		
		if (CCJewels.IsNoClr(t)) return;

		if (getCellCtrl(R, C) == 5)
		{
			if (t == CCHelpTBL.T_MAGIC) return;
			cJewels[R][C].m_Clear1Dly = delay;
		}
		else if (getCellCtrl(R, C) == 3)
		{
			cJewels[R][C].setJewelsCtrl(5);
			cJewels[R][C].m_Clear1Dly = delay;
		}
	}
	
	/**
	 * Second clear stage, for ctrl 5 jewels only: it plays the sound, sets ctrl 6 and sends the
	 * clear effect unless the jewel is magic. After a pass or game over it stops before scoring.
	 * Otherwise it scores, clears the screen attributes, then fires the jewel's prop: 6 time, 1
	 * bomb, 4 vertical line, 3 horizontal line, 5 magic. Any other prop does nothing here.
	 */
	public void SetJewelsClr2(int R, int C)
	{
		int t = getCellType(R, C, false, false);
		if (t == -1) return;
		
		if (getCellCtrl(R, C) != 5) return;
		
		CCMedia.PlaySound(CCMedia.SFX_CLR);
		
		cJewels[R][C].setJewelsCtrl(6);
		if (t != CCHelpTBL.T_MAGIC)
		{
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLEAR, t, 0, 0,
					  getCell_CX(C), getCell_CY(R));
		}
		
		if (m_IsPass) return;
		if (m_IsOver) return;
		
		
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, R, C);
		CCExec_Scr.ClrScrAttr_1(R, C);
		CCExec_Scr.ClrScrAttr_4(R, C, true);
		
		int prop = cJewels[R][C].m_Prop;
		
		
		
		
		if (prop == 0) return;
		
		if (prop == 6)
			cProp.TimeJewels(R, C);
		
		if (prop == 1)
			cProp.BombJewels(R, C);
		
		if (prop == 4) 
    		cProp.setClear_V(R, C);
		
		if (prop == 3) 
			cProp.setClear_H(R, C);
		
		if (prop == 5)
			cProp.MagicJewels(R, C);
	}
	
	/**
	 * Swaps the references only; each sprite keeps its current position.
	 */
	public void SwapCell_A(int R1, int C1, int R2, int C2)
	{
		TempJewels = cJewels[R1][C1];
		cJewels[R1][C1] = cJewels[R2][C2];
		cJewels[R2][C2] = TempJewels;
	}
	
	/**
	 * Both cells must hold jewels, because the positions of both are snapped to their new cell
	 * centres.
	 */
	public void SwapCell_B(int R1, int C1, int R2, int C2)
	{
		TempJewels = cJewels[R1][C1];
		cJewels[R1][C1] = cJewels[R2][C2];
		cJewels[R2][C2] = TempJewels;
		
		// move both jewels onto their new cell centres
		cJewels[R1][C1].cPlayAct.mYVal = getCell_CY(R1);
		cJewels[R1][C1].cPlayAct.mXVal = getCell_CX(C1);
		cJewels[R2][C2].cPlayAct.mYVal = getCell_CY(R2);
		cJewels[R2][C2].cPlayAct.mXVal = getCell_CX(C2);
	}

	/**
	 * chkHelp runs before InitJewelsType because the shuffle is skipped in help. setBeg_R_C(0, 0)
	 * gives a 10-row, 8-column board, and setModeObj must come before mModeObj.init.
	 */
	public void Init()
	{
		cHelp.chkHelp();
		InitJewelsType();
		
		m_Sum_C = MAP_EC;
		m_Sum_R = MAP_ER;
		
		m_IsScrMoved 	= false;
		m_IsExecedHelp 	= false;
		CCExec_NoMove.m_IsNoMoved 	= false;
		
		m_GameStar = 0;
		m_GameScore = 0;
		m_CurScore = 0;
		
		setBeg_R_C(0, 0);
		
		CCCondition_Time.Init();
		
		cScrMap.Init();
		cEquip.Init();
		
		setModeObj();
		mModeObj.init();
		
		cStar.Init();
	}
	
	public void InitAgain()
	{

		
		// The no-move flag from the previous round decides whether the board is kept and dealt
		// again, and whether the first fall waits 64 time units.
		boolean isNoMove = CCExec_NoMove.m_IsNoMoved;
		
		
		m_IsPass = false; 
		m_IsOver = false;
		
		m_IsALLWait = false;
		
		m_IsFall =true;
		m_MakeDly      = 0;
		m_MakePriseDly = 0;
		m_TouchDly = 0;
		
		m_FallDly = 0;
		m_FallDly_1St = 0;
		
		
		m_OverDly = 0;
		
		// After a no-move round the first fall waits 64 units; SetPara counts this down while the
		// screen map reports movement.
		if (  isNoMove ) m_FallDly_1St = 64;
		
				
		cInfobar.init();
		
		cCombo.Init();
		
		cNoMove.Init();
		
		// Clearing and dealing both take the saved no-move flag, so they agree on whether the old
		// board is reused.
		cInit.ClearJewels(isNoMove);
		
		cInit.InitJewels(isNoMove);

		cScrMap.clrUseOneAttr();
		
		cHint.init();
		
		cSwapCtrl.Init();
		
		cRanBlitz.Init();
		
		cMagic.Init();
		
		// Refreshes m_IsScrMoved so that SetPara sees the screen state on the first frame.
		JewelsSCR();
	}
	
	
	public void InitCell(int R, int C)
	{
		cJewels[R][C] = null;
	}
	
	/**
	 * Moves every jewel that is not already in ctrl 5 or 6 straight to ctrl 6 with a clear effect,
	 * which skips the delay and the scoring in SetJewelsClr2.
	 */
	public void JewelsAllClr()
	{
		for (int R=0; R<m_Map_R; R++) 
  		{
  			for (int C=0; C<m_Map_C; C++)
  			{
  				if (cJewels[R][C] != null && !chkCell_Ctrl(R, C, 5))
  				{
  					cJewels[R][C].setJewelsCtrl(6);
  					CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLEAR, cJewels[R][C].m_Type, 0, 0,
  							          getCell_CX(C), getCell_CY(R));
  				}
  			}
  		}
	}
	
	public void Main()
	{
		SetPara();
		
		// Board logic runs only in the running state.
		if (CCGame.g_CurState == CCDEF.STATE_RUNNING) 
		{
	 		JewelsHelp();
	 		
	 		GameOver();

	 		// JewelsPara resets the waiting and opened flags each frame, before the steps that read
	 		// them.
	 		JewelsPara();
			
			JewelsFun();
			
			JewelsFall();
			
			JewelsMake();
	 		 		
	 		JewelsSwap();
	 		
	 		JewelsCheck();
	 		
	 		JewelsStar();
	 		
	 		JewelsHint();
	  
	 		JewelsCombo();
	 		
	 		JewelsNoMove();
	 		
	 		JewelsSpecial();
	 		
	 		RanBlitz();
	 		
	 		JewelsMode();
		}
 		
 		// Equip and the screen map run in every state, so the screen keeps updating outside play.
 		JewelsEquip();
		
		JewelsSCR();
	}
	
	/**
	 * While the round is passed, over or waiting for the screen, it turns off spawning, touch and
	 * falling. The timer is paused during the first-fall delay, before the screen moves, after a
	 * no-move, during help, or whenever IsRun is false.
	 */
	private void SetPara()
	{
		if (m_IsPass || m_IsOver || !m_IsScrMoved)
		{
			m_IsMake = false;
			m_IsTouch = false;
			m_IsFall = false;
		}
		
		if (cScrMap.IsMoved(1))
		{
			m_FallDly_1St -= CCPUB.getDeltaTime_H(1);
			if (m_FallDly_1St < 0) m_FallDly_1St = 0;
			
			
		}
		
		if (m_FallDly_1St > 0)
		{	
			CCCondition_Time.PauseTime();
		}
		
		if (!m_IsScrMoved) CCCondition_Time.PauseTime();
		
		if (CCExec_NoMove.m_IsNoMoved) CCCondition_Time.PauseTime();
		
		if (CCExec_Help.isHelp()) CCCondition_Time.PauseTime();
		
		
		if (!IsRun()) CCCondition_Time.PauseTime();	
	}
	
	/**
	 * Looks at the column's upper valid cell from getCellValid_U. It returns true, which blocks
	 * spawning, when a jewel there has a ctrl other than 0, 1 or 2; an empty cell returns false.
	 */
	private boolean chkSpecialFall(int c)
	{
		int setR;
		setR = cScrMap.getCellValid_U(c, m_Beg_R);
		
		if (cJewels[setR][c] == null) 
		{
			return false;
		}
		
		int jewelsCtrl = cJewels[setR][c].m_Ctrl;
		
		return !( jewelsCtrl == 0 ||
				   jewelsCtrl == 1 ||
				   jewelsCtrl == 2 );
	}
	
	/**
	 * The cell must hold a jewel; callers check for null first.
	 */
	public static int getCellCtrl(int _r, int _c)
	{
		return cJewels[_r][_c].m_Ctrl;
	}
	
	/**
	 * Returns -1 for cells outside the current extents, empty cells, screen-null cells, and ice or
	 * locked cells when asked to skip those; otherwise it returns the jewel type.
	 */
	public static int getCellType(int _r, int _c,
			                      boolean skipIce, boolean skipLock)
	{
		if (_r < 0 ||_r >= m_Map_R) return -1;
		if (_c < 0 ||_c >= m_Map_C) return -1;
		
		if (cJewels[_r][_c] == null) return -1;
		
		if (CCExec_Scr.IsScrNull(_r, _c))  return -1; 
		
		if (CCExec_Scr.IsScrIce(_r, _c) && skipIce) return -1;
		if (CCExec_Scr.IsScrLock(_r, _c) && skipLock) return -1;
		
		return cJewels[_r][_c].m_Type; 
	}
	
	/**
	 * Pixel to column: X = 100 gives (100 - 12) / 56 = 1, while X = 460 gives -1 because the right
	 * edge is 8*56 + 12 = 460.
	 */
	public static int getCell_Col(int _X)
	{
		int MAP_EX = m_Map_C * MAP_W + MAP_X;
		
		if (_X < MAP_X)   return -1;
		if (_X >= MAP_EX) return -1;
		
		return (_X - MAP_X) / MAP_W;	
	}

	
	/**
	 * Pixel to row: Y = 200 gives (200 - 85) / 56 = 2; Y = 645 and above give -1.
	 */
	public static int getCell_Row(int _Y)
	{
		int MAP_EY = m_Map_R * MAP_H + MAP_Y;
		
		if (_Y < MAP_Y)   return -1;
		if (_Y >= MAP_EY) return -1;
		
		return (_Y - MAP_Y) / MAP_H;		
	}
	
	// centre x of column c
	public static int getCell_CX(int c)
	{
		// Column 2: 2*56 + 12 + 28 = 152.
		return c * MAP_W + MAP_X + MAP_W21;
	}	
	
	// centre y of row r
	public static int getCell_CY(int r)
	{
		return r * MAP_H + MAP_Y + MAP_H21;	
	}
	
	/**
	 * Ctrl 5 and 6 count as the same state here, so either one matches a request for the other.
	 */
	public boolean chkCell_Ctrl(int _r, int _c, int jewelsCtrl)
	{
		if (cJewels[_r][_c] == null ) return false;
		
		int _jewelsCtrl = getCellCtrl(_r, _c);
		
		if (_jewelsCtrl == jewelsCtrl) return true;
		
		if( (_jewelsCtrl == 5 && jewelsCtrl == 6 ) ||
				(_jewelsCtrl == 6 && jewelsCtrl == 5)
			)
			return true;
		
		return false;
	}
	
	/**
	 * Scans from a random cell with wrap-around and stops at the first jewel that passes the
	 * filters: idle ctrl, no ice, no prop. On false, m_Tar_R and m_Tar_C hold the last cell
	 * scanned.
	 */
	public static boolean getRanJewels(boolean ccnormal, boolean ccnoice, boolean ccnoprop)
	{
		int ranR = CCPUB.Random(m_Map_R);
		int ranC = CCPUB.Random(m_Map_C);
		for (int R=m_Beg_R; R<m_Map_R; R++)
		{
			for (int C=m_Beg_C; C<m_Map_C; C++) 
			{
				m_Tar_R = (ranR + R) % m_Map_R;
				m_Tar_C = (ranC + C) % m_Map_C;
				
				if (cJewels[m_Tar_R][m_Tar_C] == null) continue;
				
				if (ccnormal && getCellCtrl(m_Tar_R, m_Tar_C) != 3) continue;
				if (ccnoice && !CCExec_Scr.IsScrNoCtrl(m_Tar_R, m_Tar_C)) continue;
				if (ccnoprop && cJewels[m_Tar_R][m_Tar_C].m_Prop != 0) continue;
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same random wrap-around scan, skipping ice cells and no-match types. If nothing qualifies it
	 * falls back to type 1.
	 */
	public static int getRanType()
	{
		int ranR = CCPUB.Random(MAP_ER);
		int ranC = CCPUB.Random(MAP_C);
		
		int row, col;
		int jewelsType = 0;
		for (row = 0; row < MAP_ER; row++) 
  		{
  			for (col = 0; col < MAP_C; col++)
  			{
  				jewelsType = 
  					getCellType((row + ranR) % MAP_ER + m_Beg_R,
  								(col + ranC) % MAP_C + m_Beg_C, true, false);
  				
  				if (jewelsType == -1) continue;
  				if (CCJewels.IsNoMatch(jewelsType)) continue;
  				
  				return jewelsType;
  			}
  		}
 
		return 1;
	}
	
	/**
	 * m_Map_R is an exclusive end, so (0, 0) gives rows 0 to 9; the column count is always MAP_EC.
	 */
	public void setBeg_R_C(int r, int c)
	{
		m_Beg_R = r;
		m_Beg_C = c;
		
		m_Map_C = MAP_EC;
		m_Map_R = m_Beg_R + MAP_ER;
	}

	/**
	 * Only play mode 2 assigns a mode object; in other modes mModeObj keeps its previous value,
	 * which is null after construction.
	 */
	public void setModeObj()
	{
		if (m_PlayMode == 2)
			mModeObj = cMScr;
	}
}
