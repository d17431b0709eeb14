/*
 * Finds and shows a move hint on the jewel board. Once the board has been idle for a delay, it
 * scans the cells from a random starting cell for a swap that would make a line of three and
 * records the two cells. After a longer delay it wobbles both jewels by rotating them back and
 * forth. Main runs each frame: it checks that the hint is still valid, searches, shows, then
 * advances the shared counter m_HintChkDly, and init drops the hint whenever the board is busy, a
 * no-move state is flagged, or a hinted cell is empty or not controllable. ExecHint and
 * setHelpHint jump the counter so a hint shows at once, the latter with a given pair instead of a
 * search.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCPUB;

public class CCCHK_Hint
{
	// Define
	public final int CHKDLY = 60;
	public final int SHOWDLY = 300;
	/**
	 * Half-period of the triangle wave in HintAngle, giving rotations from -16 to 16; ANGLE_SPEED
	 * is the step passed through getDeltaTime_H.
	 */
	public final float ANGLE_AREA = 32;
	public final float ANGLE_SPEED = 1.2f;
	
	// Variable
	public CCMaze cMaze;
	public float m_Angle;			// 現在的角度
	public float m_Count_A;			// 轉數
	public boolean m_isHint;		// 顯示提示與否
	
	// 提示座標
	public int m_C1;
	public int m_R1;
	public int m_C2;
	public int m_R2;
	
	// 提示延遲時間
	public int m_HintChkDly;		// 提示檢查延遲時間
	
//	對空格 狀況1   1   1
//	  0 0   0   0
//	  X 1   1   1
	public boolean Lock_L1;
	public boolean Lock_R1;
	public boolean Lock_U1;
	public boolean Lock_D1;
	public int Type_L1;
	public int Type_R1;
	public int Type_U1;
	public int Type_D1;
	
//	對落珠 狀況2   2   0
//	  2 1 1   2   2
//	    2     0   0
	public int Type_L2;
	public int Type_R2;
	public int Type_U2;
	public int Type_D2;
//============================================================

	// 產生實體
	public CCCHK_Hint ( CCMaze theMaze )
	{
		cMaze = theMaze;
	}
	
	// 目標存在與否
	private boolean CHKCell ( int theRow , int theCol )
	{
		// The start cell is where a neighbour would move in. Only whether it is -1 or the magic
		// type matters; its own colour is not compared.
		int iSTN = CCMaze.getCellType ( theRow , theCol , true , true );		// 起點離開顏色

		if ( iSTN == -1 )
			return false;
		
		//=============================================================
		Lock_L1	= IsScrLock ( theRow , theCol - 1 );
		Lock_R1	= IsScrLock ( theRow , theCol + 1 );
		Lock_U1	= IsScrLock ( theRow - 1 , theCol );
		Lock_D1	= IsScrLock ( theRow + 1 , theCol );
		
		Type_L1 = getJewelsType ( theRow , theCol - 1 );
		Type_R1 = getJewelsType ( theRow , theCol + 1 );
		Type_U1 = getJewelsType ( theRow - 1 , theCol );
		Type_D1 = getJewelsType ( theRow + 1 , theCol );

		Type_L2 = getJewelsType ( theRow , theCol - 2 );
		Type_R2 = getJewelsType ( theRow , theCol + 2 );
		Type_U2 = getJewelsType ( theRow - 2 , theCol );
		Type_D2 = getJewelsType ( theRow + 2 , theCol );
//============================================================

	// 狀況1   1   1
//		  0 0   0   0
//		  X 1   1   1

		if ( iSTN == CCHelpTBL.T_MAGIC )
		{
			if ( Type_L1 != -1 && !Lock_L1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol - 1 );
				return true;
			}
			else if ( Type_R1 != -1 && !Lock_R1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol + 1 );
				return true;
			}
			else if ( Type_U1 != -1 && !Lock_U1 )
			{
				RecordCell ( theRow , theCol , theRow - 1 , theCol );
				return true;
			}
			else if ( Type_D1 != -1 && !Lock_D1 )
			{
				RecordCell ( theRow , theCol , theRow + 1 , theCol );
				return true;
			}
		}
//============================================================	

	// 狀況2   2   0
//		  2 1 1   2   2
//		    2     0   0
		
		// 左右
		if ( Type_L1 != -1 && Type_L1 == Type_R1 && Type_L1 == Type_U1 && !Lock_U1  )
		{
			RecordCell ( theRow , theCol , theRow - 1 , theCol );
			return true;
		}
		else if ( Type_L1 != -1 && Type_L1 == Type_R1 && Type_L1 == Type_D1 && !Lock_D1  )
		{
			RecordCell ( theRow , theCol , theRow + 1 , theCol );
			return true;
		}
		// 上下
		else if ( Type_U1 != -1 && Type_U1 == Type_D1 && Type_U1 == Type_L1 && !Lock_L1  )
		{
			RecordCell ( theRow , theCol , theRow , theCol - 1 );
			return true;
		}
		else if ( Type_U1 != -1 && Type_U1 == Type_D1 && Type_U1 == Type_R1 && !Lock_R1  )
		{
			RecordCell ( theRow , theCol , theRow , theCol + 1 );
			return true;
		}
		else if ( Type_L1 == Type_L2 && Type_L1 != -1 )
		{
			if ( Type_L1 == Type_R1 && !Lock_R1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol + 1 );
				return true;
			}
			else if ( Type_L1 == Type_U1 && !Lock_U1 )
			{
				RecordCell ( theRow , theCol , theRow - 1 , theCol );
				return true;
			}
			else if ( Type_L1 == Type_D1 && !Lock_D1 )
			{
				RecordCell ( theRow , theCol , theRow + 1 , theCol );
				return true;
			}
		}
		
		if ( Type_R1 == Type_R2 && Type_R1 != -1 )
		{
			if ( Type_R1 == Type_L1 && !Lock_L1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol - 1 );
				return true;
			}
			else if ( Type_R1 == Type_U1 && !Lock_U1 )
			{
				RecordCell ( theRow , theCol , theRow - 1 , theCol );
				return true;
			}
			else if ( Type_R1 == Type_D1 && !Lock_D1 )
			{
				RecordCell ( theRow , theCol , theRow + 1 , theCol );
				return true;
			}
		}
		
		if ( Type_U1 == Type_U2 && Type_U1 != -1 )
		{
			if ( Type_U1 == Type_D1 && !Lock_D1 )
			{
				RecordCell ( theRow , theCol , theRow + 1 , theCol );
				return true;
			}
			else if ( Type_U1 == Type_L1 && !Lock_L1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol - 1 );
				return true;
			}
			else if ( Type_U1 == Type_R1 && !Lock_R1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol + 1 );
				return true;
			}
		}
		
		if ( Type_D1 == Type_D2 && Type_D1 != -1 )
		{
			if ( Type_D1 == Type_U1 && !Lock_U1 )
			{
				RecordCell ( theRow , theCol , theRow - 1 , theCol );
				return true;
			}
			else if ( Type_D1 == Type_L1 && !Lock_L1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol - 1 );
				return true;
			}
			else if ( Type_D1 == Type_R1 && !Lock_R1 )
			{
				RecordCell ( theRow , theCol , theRow , theCol + 1 );
				return true;
			}
		}
//============================================================	
		
		return false;
	}
	
	// 提示條件判斷
	private void CHKCondition ()
	{
		// 檢查提示全屏是否在提示範圍 && 如果泡泡沒在轉動中
		if ( !CCMaze.IsAllWaiting () || !CCMaze.IsRun () || CCExec_NoMove.m_IsNoMoved )
		{
			init ();
			return;
		}

		// 提示是否存在
		if ( m_isHint )
		{
			// A recorded hint is dropped if either cell has lost its jewel or fails IsScrNoCtrl;
			// this runs before ShowHint in Main.
			if ( CCMaze.cJewels[m_R1][m_C1] == null )
			{
				init ();
				return;
			}
			if ( CCMaze.cJewels[m_R2][m_C2] == null )
			{
				init ();
				return;
			}

			if ( !CCExec_Scr.IsScrNoCtrl ( m_R1 , m_C1 ) )
			{
				init ();
				return;
			}
			if ( !CCExec_Scr.IsScrNoCtrl ( m_R2 , m_C2 ) )
			{
				init ();
				return;
			}
		}

	}
	
	// 提示尋找演算法
	private void CHKHint ()
	{
		// 是否已經有提示了
		if ( m_isHint ) return;
		
		// 是否可以搜尋提示
		if ( m_HintChkDly < CHKDLY ) return;

		// 尋找提示
		if ( !IsHint () && CCGame.g_CurState == CCDEF.STATE_RUNNING )
		{
			// Sent only when the full scan finds nothing and the game state is STATE_RUNNING; the
			// counter is left as it is, so the search runs again next frame.
			CCGameRenderer.cMSG.SendMessage ( 31 , 0 , 0 );	
		}
	}
	
	// 提示泡泡角度
	private void HintAngle ()
	{
		// Triangle wave with ANGLE_AREA 32: m_Count_A 16 gives |16-32|-16 = 0, 32 gives -16, 48
		// gives 0 and 64 gives 16, so the angle swings between -16 and 16.
		m_Angle = ( Math.abs ( ( m_Count_A%(ANGLE_AREA*2) ) - ANGLE_AREA ) ) - ( ANGLE_AREA / 2 );
		m_Count_A +=  CCPUB.getDeltaTime_H ( ANGLE_SPEED );			
	}
	
	// 是否有提示訊號
	private boolean IsHint ()
	{
		// Random offsets move the scan's starting cell. The modulo wraps rows and columns, so the
		// 10 by 8 area from m_Beg_R, m_Beg_C is covered with each cell tested at most once.
		int iSR	= CCPUB.Random ( 10 );
		int iSC	= CCPUB.Random ( 8 );
		
		for ( int i = 0 ; i < 10 ; ++i )
		{
			for ( int j = 0 ; j < 8 ; ++j )
			{	
				// The first cell for which CHKCell records a swap ends the scan; RecordCell has
				// already set m_isHint.
				if ( CHKCell ( ( i + iSR ) % 10 + CCMaze.m_Beg_R , ( j + iSC ) % 8 + CCMaze.m_Beg_C ) )
					return true;
			}
		}
				
		return false;				
	}
	
	// 顯示提示泡泡
	private void ShowHint ()
	{
		// Rotation starts only after the longer SHOWDLY wait, and both jewels share the same
		// angle.
		if ( !m_isHint ) return;
		if ( m_HintChkDly < SHOWDLY ) return;

		// 轉動角度
		HintAngle ();

		CCMaze.cJewels[m_R1][m_C1].cPlayAct.mRotation = m_Angle;
		CCMaze.cJewels[m_R2][m_C2].cPlayAct.mRotation = m_Angle;
	}
	
	// 取得目標顏色
	private int getJewelsType ( int theRow , int theCol )
	{
		// 取得起點
		int iSTN = CCMaze.getCellType ( theRow , theCol , true , false );						
		// A neighbour counts only when it holds a jewel whose m_Ctrl is 3 and whose type passes
		// CCJewels.IsNoMatch. Every other case returns -1, which the pattern checks treat as no
		// match.
		if ( iSTN == -1 )				return -1;
		
		// 是否在泡泡的控制狀態
		if ( CCMaze.cJewels[theRow][theCol].m_Ctrl != 3 )	return -1;
		
		// 是否可對消
		if ( CCJewels.IsNoMatch (iSTN) )
			return -1;
		
		return iSTN;
	}
	
	// 提示資料重新傳入修改
	public void ExecHint ()
	{
		// 重新啟動提示變數
		m_HintChkDly	= CHKDLY;
		m_HintChkDly	= SHOWDLY;
		
		// An existing hint is kept; otherwise the board is searched now rather than waiting for
		// CHKHint.
		if ( !m_isHint )
		{
			// 尋找提示方塊
			IsHint ();
		}
	}
	
	// 範圍內座標是否有鎖定 
	public boolean IsScrLock ( int theRow , int theCol )
	{
		// Cells outside the map count as locked, so no pattern check picks them as swap partners.
		if ( theRow < 0 || theRow >= CCMaze.m_Map_R || theCol < 0 || theCol >= CCMaze.m_Map_C )	
			return true;
										
		return CCExec_Scr.IsScrLock ( theRow , theCol );
	}
	
	// 主程式
	public void Main ()
	{
		CHKCondition ();	// 泡泡消去或移動後提示座標是否存在
		CHKHint ();			// 是否有提示
		ShowHint ();			// 顯示提示
		
		// The counter grows only until SHOWDLY and then stays near that value while a hint is
		// shown.
		if ( m_HintChkDly < SHOWDLY )
			m_HintChkDly += CCPUB.getDeltaTime_H ( 1 );
	}
	
	// 記錄提示資料
	public void RecordCell ( int theR1 , int theC1 , int theR2 , int theC2 )
	{
		// The first pair is the start cell, the second the neighbour to swap with. The counter is
		// left unchanged, so display still waits for SHOWDLY.
		m_isHint	= true;
		m_R1		= theR1;
		m_C1		= theC1;
		m_R2		= theR2;
		m_C2		= theC2;
	}
	
	// 初始化
	public void init ()
	{
		// Rotations are reset before the indices become -1, since ShowHint may have left both
		// jewels tilted.
		if ( m_R1 != -1 && m_C1 != -1 && CCMaze.cJewels[m_R1][m_C1] != null )
			CCMaze.cJewels[m_R1][m_C1].cPlayAct.mRotation = 0;
		if ( m_R2 != -1 && m_C2 != -1 && CCMaze.cJewels[m_R2][m_C2] != null )
			CCMaze.cJewels[m_R2][m_C2].cPlayAct.mRotation = 0;
		m_isHint			= false;
		m_HintChkDly	= 0;
		// Starting the wave at ANGLE_AREA/2 makes the first HintAngle result 0, so the wobble
		// begins upright.
		m_Count_A		= ANGLE_AREA / 2;
		
		m_R1 = m_C1	= m_R2 = m_C2	= -1;
	}
	
	// 設定求助訊號
	public void setHelpHint ( int theR1 , int theC1 , int theR2 , int theC2 )
	{
		// Marks a given pair as the hint and leaves the counter at SHOWDLY, so ShowHint rotates it
		// on the next Main without a search. CHKCondition can still drop it if a cell is empty or
		// not controllable.
		m_isHint			= true;
		m_R1 = theR1;
		m_C1 = theC1;
		m_R2 = theR2;
		m_C2 = theC2;
		m_HintChkDly	= CHKDLY;
		m_HintChkDly	= SHOWDLY;
	}
}
