/*
 * Counts chained clears. CCCHK_Same calls AddCombo on the first cell of each scored run; it raises
 * a static count that restarts when more than COMBODLY ms pass between additions. Run, called per
 * frame while the maze runs, resets the count to 1 after the same idle span. It sends a combo
 * message when the count rises above a previously seen value of at least 3.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.PlayAct.CCActEff;

/*---------------------------------------------------------------------------------------------------]
|  Function : CCExec_Combo()
|  Task     : 連擊管理
|  Note     :
|  Work     :
[---------------------------------------------------------------------------------------------------*/
public class CCExec_Combo
{
	public final static int COMBODLY = 2000;//[2000]ms 連續性判斷
	public final static int S_COMBO_LV= 25;

	/**
	 * Static, so getComboCount reads it without an instance; CCCHK_Same reads it before calling
	 * AddCombo.
	 */
	public static int m_ComboCount;
	public long m_ComboTime_Pre;
	public long m_ComboTime_Cur;
	public CCMaze cMaze;
/**********************************************************************************************************]
|  Function : CCExec_Combo()
|  Task     : 建構
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public CCExec_Combo(CCMaze cMaze)
	{
		this.cMaze=cMaze;
	}
/**********************************************************************************************************]
|  Function : getComboCount()
|  Task     : 連擊數
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static int getComboCount()
	{
		return m_ComboCount;
	}
/**********************************************************************************************************]
|  Function : AddCombo()
|  Task     : 增加連擊數
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public void AddCombo()
	{
		m_ComboTime_Cur = System.currentTimeMillis();

		// Example: after Init (count 1), an add within 2000 ms gives 2, while an add after 2500 ms
		// idle drops to 0 and then gives 1.
		if (m_ComboTime_Cur - m_ComboTime_Pre > COMBODLY) m_ComboCount = 0;

		m_ComboCount++;
		m_ComboTime_Pre = m_ComboTime_Cur;
	}
	public static int m_ComboPrompt;
/**********************************************************************************************************]
|  Function : Init()
|  Task     : 初始化
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public void Init()
	{
		m_ComboPrompt=0;
		m_ComboCount= 1;
		m_ComboTime_Cur= System.currentTimeMillis();
		m_ComboTime_Pre= System.currentTimeMillis();
	}
/**********************************************************************************************************]
|  Function : Run()
|  Task     : 執行階段
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public void Run()
	{
		if(!CCMaze.IsRun()) return;
		if (System.currentTimeMillis() - m_ComboTime_Pre > COMBODLY) m_ComboCount = 1;

		// Fires only on a rise, with m_ComboPrompt − 2: a previous 3 and a current 4 sends 1.
		// Because m_ComboPrompt takes the count every frame, each rise is announced once.
		if (m_ComboCount > m_ComboPrompt && m_ComboPrompt>=3)
		{
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_COMBO, (m_ComboPrompt - 2), 0);
		}
		m_ComboPrompt=m_ComboCount;
	}
}
