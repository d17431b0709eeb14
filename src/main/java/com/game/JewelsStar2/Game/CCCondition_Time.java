/*
 * Keeps the stage countdown in milliseconds from wall-clock deltas, feeds in bonus time bit by
 * bit, drives the blink and sound warnings, and draws the time bar. Run is the per-frame entry. It
 * calls ExecPrize, ExecPrompt, RunTime and ShowTime in that order, then clears m_IsPause, so a
 * pause lasts only while PauseTime is called again each frame. All state is static and shared by
 * every caller. Repeated time-outs on one stage raise a failure count, which Init turns into extra
 * starting time.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/*-----------------------------------------------------------------------------------[
|  Function : CCCondition_Time()
|  Task     : 時間管理
|  Note     :
[-----------------------------------------------------------------------------------*/
public class CCCondition_Time
{
	/**
	 * Milliseconds per minute (60000); SS is milliseconds per second and HH per hour.
	 */
	public final static int MM = 1000 * 60;
	public final static int PRIZE = 100;	//獎勵時間每次轉移量 100ms
	public final static int SS = 1000;	//1000ms
	public final static int HH = SS * 60 * 60;
	public final static int SPD = 4;

	public static int m_BarY;

	/**
	 * Count of time-outs in a row on the stage held in m_PreStage; GetCompensate turns it into
	 * extra time.
	 */
	public static long m_StageCount;		//關卡記錄 Max 在調整關卡後回復
	public static long m_PreStage;
	public static long m_SumTime;			//總時間
	public static long m_LastTime;			//殘存時間
	/**
	 * Bonus still waiting to move into m_LastTime, at 100 ms per ExecPrize call.
	 */
	public static long m_PriseTime;		//獎勵時間
	/**
	 * Total bonus granted since Init; it is never drained, and getPropTime reports it in seconds.
	 */
	public static long m_PropTime;		    //獎勵時間 by道具扣除時間

	public static boolean m_IsPause;				//暫停時間
	public static boolean m_IsTimePrize;			//時間獎勵
	public static boolean m_IsTimeWarning;		    //時間警告

	/**
	 * Wall-clock stamps; their difference is taken off m_LastTime on each running frame.
	 */
	public static long m_SYSCurTime;
	public static long m_SYSPreTime;
	public static long m_SoundWarningDly;

	public static long m_SubDiff;	//扣除時間

	public CCCondition_Time()
	{
		// Init runs before ResetDiff, so this first total still includes compensation from the
		// static failure count, and the count starts over afterwards.
		Init();
		ResetDiff();
	}
/**********************************************************************************************************]
|  Function : GetPrize()
|  Task     : 獲取獎勵時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void GetPrize()
	{
		if(!CCMaze.IsRun()) return;
		// Each prize adds 7000 ms, which ExecPrize feeds out over 70 calls.
		m_PriseTime += PRIZE * 70;
		m_PropTime += PRIZE * 70;
    }
/**********************************************************************************************************]
|  Function : ExecPrize()
|  Task     : 獲取獎勵時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void ExecPrize()
	{
		if(!CCMaze.IsRun()) return;

		if (m_PriseTime > 0)
		{
			m_PriseTime -= PRIZE;
			// This can push m_LastTime above m_SumTime; RunTime clamps it back.
			m_LastTime += PRIZE;
		}
	}
/**********************************************************************************************************]
|  Function : ExecPrompt()
|  Task     : 時間提示
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void ExecPrompt()
	{
		// Both flags are cleared on every call and set again only while their condition holds.
		m_IsTimePrize = false;
		m_IsTimeWarning = false;

 		if(CCMaze.m_IsPass) return;
		if(CCMaze.m_IsOver) return;
		if(m_IsPause) return;

		if (m_PriseTime > 0)
		{
			// Blinks on when g_RunTime % 8 is 5, 6 or 7; a pending prize hides the low-time
			// warning.
			if (CCGame.g_RunTime % 8 > 4) m_IsTimePrize = true;
			return;
		}
		if(m_LastTime>=SS*15) return; //剩餘15秒

		// Below 15 s the warning blinks on for g_RunTime % 16 from 9 to 15.
		if (CCGame.g_RunTime % 16 > 8) m_IsTimeWarning = true;
		if(m_LastTime>=SS*10) return; //剩餘10秒

		m_SoundWarningDly+=CCPUB.getDeltaTime_H(1);
		// Below 10 s the warning sound repeats each time the accumulated delta passes 24.
		if(m_SoundWarningDly>24)
		{
			m_SoundWarningDly= 0;
			CCMedia.PlaySound(CCMedia.SFX_WARNINGTIME);
		}
	}
/**********************************************************************************************************]
|  Function : RecordDiff()
|  Task     : 記錄難度
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void RecordDiff()
	{
		// A new stage restarts the count and the same stage adds to it. Example: two time-outs on
		// stage 5 give 2, then a time-out on stage 6 gives 1.
		if(CCGame.g_GameStage!= m_PreStage)
		{
			ResetDiff();
			m_PreStage = CCGame.g_GameStage;
		}
		m_StageCount+=1;
	}
/**********************************************************************************************************]
|  Function : ResetDiff()
|  Task     : 重置難度
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void ResetDiff()
	{
		m_PreStage= -1;
		m_StageCount= 0;
		m_SubDiff= 0;
	}
/**********************************************************************************************************]
|  Function : GetCompensate()
|  Task     : 扣除難度時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static long GetCompensate()
	{
		m_SubDiff = 0;
		// Checks run in rising order, so the last true one wins: counts 1–2 give 5000 ms, 3–4 give
		// 10000 ms, 5 or more give 15000 ms.
		if(m_StageCount>=1) m_SubDiff= SS * 5;
		if(m_StageCount>=3) m_SubDiff= SS * 10;
		if(m_StageCount>=5) m_SubDiff= SS * 15;
		return m_SubDiff;
	}
/**********************************************************************************************************]
|  Function : Init()
|  Task     : 重置時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void Init()
	{
		m_BarY= 0;
		m_SumTime= 0;						//總時間
		m_LastTime= 0;						//殘存時間
		m_PriseTime= 0;
		m_PropTime= 0;

		m_SYSCurTime= 0;
		m_SYSPreTime= 0;
		m_SoundWarningDly= 0;

		m_IsPause= false;
		m_IsTimePrize= false;
		m_IsTimeWarning= false;

		//設定總時間
		long subDiff = GetCompensate();

		// Example: SEL_WORDA after three time-outs gives 4.5 × 60000 + 10000 = 280000 ms.
		switch (CCGame.g_SelWord)
		{
			case CCDEF.SEL_WORDA: setTime((long) (4.5f * MM + subDiff)); break;
			case CCDEF.SEL_WORDB: setTime((long) (5f * MM + subDiff)); break;
			case CCDEF.SEL_WORDC: setTime((long) (8f * MM + subDiff)); break;
		}
	}
/**********************************************************************************************************]
|  Function : Run()
|  Task     : 執行
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void Run()
	{
		ExecPrize();
		ExecPrompt();

		RunTime();
		ShowTime();

		// Clearing here limits a pause to one frame.
		m_IsPause = false;
    }
//-----------------------------------------------------------------------------------------------------
//|  Function : PauseTime() / ResumeTime()
//|  Task     : 定頻
//-----------------------------------------------------------------------------------------------------
	public static void PauseTime()
	{
		m_IsPause = true;
	}
	public static void ResumeTime()
	{
		// Both stamps are set to now, so the next delta is zero and the paused span is never
		// charged.
		m_SYSCurTime = System.currentTimeMillis();
		m_SYSPreTime = System.currentTimeMillis();
	}
/**********************************************************************************************************]
|  Function : RunTime()
|  Task     : 剩餘時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void RunTime()
	{
		// Any state other than STATE_RUNNING freezes the clock.
		if(CCGame.g_CurState!= CCDEF.STATE_RUNNING) PauseTime();
		if(CCGame.g_CurState!= CCDEF.STATE_RUNNING)
		{
			if(!CCMaze.IsRun()) PauseTime();
		}
		if(m_IsPause)
		{
			ResumeTime();
			return;
		}
		m_SYSCurTime = System.currentTimeMillis();
		m_LastTime -= (m_SYSCurTime - m_SYSPreTime);
		// Keeps the bar rate at no more than 1 after bonus time pushed the remainder above the
		// total.
		if (m_LastTime > m_SumTime) m_LastTime = m_SumTime;//錯誤發生修正
		if (m_LastTime < 0)
		{
			m_LastTime = 0;
			// The guard makes the fail sound and RecordDiff happen once per time-out while
			// m_IsOver stays set.
			if(!CCMaze.m_IsOver)
			{
				CCMaze.m_IsOver= true;
				CCMedia.PlaySound(CCMedia.SFX_FAIL);
				RecordDiff();
			}
		}
		m_SYSPreTime = m_SYSCurTime;
    }
/**********************************************************************************************************]
|  Function : ShowTime()
|  Task     : 秀出剩餘時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void ShowTime()
	{
		Gbd.canvas.writeSprite(200,65,m_BarY,4);//底圖框
		Gbd.canvas.writeSprite(201, 116, m_BarY, 4);//白底
		float time = GetTimeRate();
		// The bar is drawn with the remaining/total rate from GetTimeRate.
		CCPUB.ShowActCut_R(202,116,m_BarY,4,time);//血
		if(m_IsTimePrize) CCPUB.ShowActCut_R(203,116,m_BarY,4,time);//虹
		if(m_IsTimeWarning) Gbd.canvas.writeSprite(204, 116, m_BarY, 4);//警告
	}
//-----------------------------------------------------------------------------------------------------
//|  Function : setTime()
//|  Task     : 重設時間
//-----------------------------------------------------------------------------------------------------
	public static void setTime(long time)
	{
		m_SumTime= time;
		m_LastTime= m_SumTime;
		// Restarts the wall clock so time before the reset is not charged.
		ResumeTime();
	}
/**********************************************************************************************************]
|  Function : getPastTime()
|  Task     : 取得經過時間
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static int getPastTime()
	{
		// The cast applies to the difference, then integer division truncates: 270000 − 200500 =
		// 69500 gives 69 s.
		return (int) (m_SumTime - m_LastTime) / SS;
	}
//-----------------------------------------------------------------------------------------------------
//|  Function : getTime()
//|  Task     : 取得殘餘時間
//-----------------------------------------------------------------------------------------------------
	public static long getTime()
	{
		return m_LastTime;
	}
/**********************************************************************************************************]
|  Function : getTimeRate()
|  Task     : 取得殘餘時間率
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static float GetTimeRate()
	{
		return ((float) m_LastTime / m_SumTime);
    }
	//指定秒數佔總時間的比率(上限1)
	public static float GetTimeRate(int dstValue)
	{
		// Example: 30 s of a 300000 ms total gives 0.1; 400 s gives 1.
		float time = ((float) (dstValue*SS) / m_SumTime);
		if (time >= 1) return 1;
		return time;
	}
//-----------------------------------------------------------------------------------------------------
//|  Function : getPropTime()
//|  Task     : 取得道具獎勵時間(秒)
//-----------------------------------------------------------------------------------------------------
	public static int getPropTime()
	{
		// Whole seconds, truncated: two prizes, 14000 ms, give 14.
		return (int) (m_PropTime / SS);
	}
/**********************************************************************************************************]
|  Function : setPos()
|  Task     : 設定位置
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void setPos(int x, int y)
	{
		// Only y is kept and every bar sprite uses it; x is ignored.
		m_BarY = y;
	}
}
