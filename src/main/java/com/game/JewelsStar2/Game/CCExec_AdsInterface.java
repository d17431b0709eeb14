package com.game.JewelsStar2.Game;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Function.CCPUB;

/*---------------------------------------------------------------------------------------------------]
|  Function : CCExec_AdsInterface()
|  Task     : 顯示廣告
|  Note     :
|  Work     :
[---------------------------------------------------------------------------------------------------*/
public class CCExec_AdsInterface
{
	public static int m_AdDly;
	public static boolean m_AdShow;//顯示旗標
	public static int g_AdsInterfaceCount;
	public static int g_AdsInterfaceMax;

/**********************************************************************************************************]
|  Function : Init()
|  Task     :
|  Work     :
|  Note     :
[**********************************************************************************************************/
	static public void Init()
	{
		m_AdDly= 0;
		m_AdShow=false;
	}
/**********************************************************************************************************]
|  Function : Show_A()
|  Task     : 秀出廣告
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void Show_A()
	{
		g_AdsInterfaceMax = 2;
		// With the maximum at 2 the count cycles 0, 1, 0. Show_A shows an ad only at count 0; at
		// count 1 it leaves the ad to Show_B.
		if(g_AdsInterfaceCount>=g_AdsInterfaceMax) g_AdsInterfaceCount=0;
		if(g_AdsInterfaceCount+1!=g_AdsInterfaceMax)//最後一次留給 Show_B 延遲顯示
		{
			FyAdControler.showInterstitialAd();g_AdsInterfaceCount++;
			m_AdShow=true;
		}
	}
/**********************************************************************************************************]
|  Function : Show_B()
|  Task     : 延遲後秀出廣告
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public static void Show_B(int delay)
	{
		// Shows an ad only when Show_A skipped one, and only after the delay has built up;
		// m_AdShow keeps it to one ad until Init is called.
		if(m_AdShow) return;
		if(g_AdsInterfaceCount+1!=g_AdsInterfaceMax) return;
		m_AdDly+=CCPUB.getDeltaTime_H(1);
		if(m_AdDly<delay) return;
		FyAdControler.showInterstitialAd();g_AdsInterfaceCount++;m_AdShow=true;
	}
}
