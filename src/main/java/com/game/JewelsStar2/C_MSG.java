/*
 * Mutable message record carrying either an integer code or a string name, up to three parameters
 * and a touch cursor position. Each SetMessage overload writes only its own fields, and every
 * other field keeps its previous value.
 */
package com.game.JewelsStar2;

public class C_MSG {
	/**
	 * Values for nMessage that tell a command message from a window-style message.
	 */
	public static final int ON_COMMAND		= 0;
	public static final int ON_WM			= 1;
	/**
	 * 消息码
	 */
	public int nMessage;
	/**
	 * 消息参数一
	 */
	public int wParam1;
	/**
	 * 消息参数二
	 */
	public int wParam2;
	
	/**
	 * Third parameter, widened to long; only the six-argument overloads set it.
	 */
	public long wParam3;
	
	public int nCursorX;			//触屏 X坐标
	public int nCursorY;			//触屏 Y坐标
	
	public String sMessage;
	
	/**
	 * wParam3 and sMessage are not assigned here and keep the Java defaults 0L and null.
	 */
	public C_MSG(){
		nMessage=0;
		wParam1=0;
		wParam2=0;
		
		nCursorX=0;
		nCursorY=0;
	}
	
	public int GetMsgMessage()
	{
		return nMessage;
	}
	
	public String GetSMsgMessage()
	{
		return sMessage;
	}
	
	public int GetwParam1()
	{
		return wParam1;
	}
	
	public int GetwParam2()
	{
		return wParam2;
	}
	
	public long GetwParam3()
	{
		return wParam3;
	}
	
	public int GetCursorX(){
		return nCursorX;
	}
	
	public int GetCursorY(){
		return nCursorY;
	}
	
	// ------------------------------------设置消息值
		// 消息结构(消息名 | 参数1 | 参数2 | )

	public void SetMessage( int in_nMessage , int in_wParam1 , int in_wParam2 )
	{
		nMessage=in_nMessage;
		wParam1=in_wParam1;
		wParam2=in_wParam2;
	}
	
	/**
	 * Sets sMessage but leaves nMessage unchanged, so GetMsgMessage still returns whatever code
	 * was set before.
	 */
	public void SetMessage( String in_Message ,
			 				int   in_wParam1 ,
							int   in_wParam2 ,
							int   in_wParam3 ,
							int   in_nCursorX,
							int   in_nCursorY )
	{
		sMessage=in_Message;
		wParam1=in_wParam1;
		wParam2=in_wParam2;
		wParam3=in_wParam3;
		nCursorX=in_nCursorX;
		nCursorY=in_nCursorY;
	}
	
	/**
	 * The int in_wParam3 is widened to long; sMessage is left as it was.
	 */
	public void SetMessage( int in_nMessage ,
			 				int in_wParam1 ,
							int in_wParam2 ,
							int in_wParam3 ,
							int in_nCursorX,
							int in_nCursorY )
	{
		nMessage=in_nMessage;
		wParam1=in_wParam1;
		wParam2=in_wParam2;
		wParam3=in_wParam3;
		nCursorX=in_nCursorX;
		nCursorY=in_nCursorY;
	}
	
	public void SetMessage( String in_Message , int in_wParam1 , int in_wParam2 )
	{
		sMessage=in_Message;
		wParam1=in_wParam1;
		wParam2=in_wParam2;
	}

}
