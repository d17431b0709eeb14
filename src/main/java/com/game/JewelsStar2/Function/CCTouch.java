/*
 * Buffers touch and back-key input in two sets of fields. The input callbacks TouchDown_W,
 * TouchMove_W, TouchUp_W and KeyBack fill the write set. The game queries the read set through the
 * chk and get methods. ReadTouch hands off between them: it copies the write side to the read side
 * and then clears the write side with InitTouch, so each event is seen for one read cycle. With a
 * single slot per kind, each kind of event keeps only the latest position written since the last
 * ReadTouch.
 */
package com.game.JewelsStar2.Function;

public class CCTouch
{
	/**
	 * Slots per event kind. The write counters wrap to 0 on reaching this, so with one slot every
	 * counter is back at 0 after any write, and each new event overwrites the previous one.
	 */
	public static final int TOUCHBUF_MAX = 1;	// BUFSIZE
	public static final int ISTOUCH		= 2;
	public static final int TOUCHDOWN	= 4;
	public static final int TOUCHUP		= 8;
	public static final int TOUCHMOVE	= 16;
	
	// Write
	public static boolean isTouch_W;
	/**
	 * Index of the next write slot for each kind; the wrap in the writers keeps it at 0 with one
	 * slot.
	 */
	public static int TouchDownCount_W;
	public static int TouchMoveCount_W;
	public static int TouchUpCount_W;
	public static boolean isKeyBack_W;
	
	public static boolean[] TouchDown_W = new boolean[TOUCHBUF_MAX];
	public static int[] TouchDown_WX	= new int[TOUCHBUF_MAX];
	public static int[] TouchDown_WY	= new int[TOUCHBUF_MAX];
	
	public static boolean[] TouchMove_W	= new boolean[TOUCHBUF_MAX];
	public static int[] TouchMove_WX		= new int[TOUCHBUF_MAX];
	public static int[] TouchMove_WY		= new int[TOUCHBUF_MAX];
	
	public static boolean[] TouchUp_W	= new boolean[TOUCHBUF_MAX];
	public static int[] TouchUp_WX	= new int[TOUCHBUF_MAX];
	public static int[] TouchUp_WY	= new int[TOUCHBUF_MAX];
	
	
	
	// Read
	public static boolean isTouch_R;
	/**
	 * Copied from the write counters by ReadTouch; the getters without an index read the slot at
	 * these values.
	 */
	public static int TouchDownCount_R;
	public static int TouchMoveCount_R;
	public static int TouchUpCount_R;
	public static boolean isKeyBack_R;
	
	public static boolean[] TouchDown_R = new boolean[TOUCHBUF_MAX];
	public static int[] TouchDown_RX	= new int[TOUCHBUF_MAX];
	public static int[] TouchDown_RY	= new int[TOUCHBUF_MAX];
	
	public static boolean[] TouchMove_R	= new boolean[TOUCHBUF_MAX];
	public static int[] TouchMove_RX	= new int[TOUCHBUF_MAX];
	public static int[] TouchMove_RY	= new int[TOUCHBUF_MAX];
	
	public static boolean[] TouchUp_R	= new boolean[TOUCHBUF_MAX];
	public static int[] TouchUp_RX	= new int[TOUCHBUF_MAX];
	public static int[] TouchUp_RY	= new int[TOUCHBUF_MAX];
	
	
	
	// TEST
	public static int Test_X;
	public static int Test_Y;
	
	
	/**
	 * Clears the write-side flags, positions, counters and back key, but not isTouch_W, so a held
	 * finger keeps getisTouch true on later cycles until TouchUp_W sets it false.
	 */
	public static void InitTouch()
	{
		for ( int i = 0; i < TOUCHBUF_MAX; i++ )
		{
			// TouchDown
			TouchDown_W[i] = false;
			TouchDown_WX[i] = 0;
			TouchDown_WY[i] = 0;
			
			// TouchMove
			TouchMove_W[i] = false;
			TouchMove_WX[i] = 0;
			TouchMove_WY[i] = 0;
			
			// TouchUp
			TouchUp_W[i] = false;
			TouchUp_WX[i] = 0;
			TouchUp_WY[i] = 0;
		}
		TouchDownCount_W = 0;
		TouchMoveCount_W = 0;
		TouchUpCount_W = 0;
		isKeyBack_W = false;
	}



	/**
	 * InitTouch clears isKeyBack_W after every ReadTouch, so getKeyBack reports a back press for
	 * one read cycle only.
	 */
	public static void KeyBack ( boolean theKeyBack )								{	isKeyBack_W = theKeyBack;							}																	
	// 將寫入的觸碰枚舉資訊搬移到讀取區
	public static void ReadTouch ()
	{
		TouchDownCount_R = TouchDownCount_W;
		TouchMoveCount_R = TouchMoveCount_W;
		TouchUpCount_R = TouchUpCount_W;
		
		isKeyBack_R = isKeyBack_W;
		isTouch_R = isTouch_W;

		// Copies count+1 entries, which with the counters at 0 is the single slot; for example,
		// after TouchDown_W(100, 200) the read side gets true, 100 and 200.
		System.arraycopy ( TouchDown_W, 0, TouchDown_R, 0, TouchDownCount_W+1);
		System.arraycopy ( TouchDown_WX, 0, TouchDown_RX, 0, TouchDownCount_W+1);
		System.arraycopy ( TouchDown_WY, 0, TouchDown_RY, 0, TouchDownCount_W+1);
		
		System.arraycopy ( TouchMove_W, 0, TouchMove_R, 0, TouchMoveCount_W+1);
		System.arraycopy ( TouchMove_WX, 0, TouchMove_RX, 0, TouchMoveCount_W+1);
		System.arraycopy ( TouchMove_WY, 0, TouchMove_RY, 0, TouchMoveCount_W+1);
		
		System.arraycopy ( TouchUp_W, 0, TouchUp_R, 0, TouchUpCount_W+1);
		System.arraycopy ( TouchUp_WX, 0, TouchUp_RX, 0, TouchUpCount_W+1);
		System.arraycopy ( TouchUp_WY, 0, TouchUp_RY, 0, TouchUpCount_W+1);
		
		// Clearing after the copy makes events one-shot: on the next ReadTouch with no new input,
		// chkTouchDown returns false.
		InitTouch ();
	}
	
	// TouchDown_W
	public static void TouchDown_W ( int theX,int theY ) 
	{
		isTouch_W = true;
		
		TouchDown_W[TouchDownCount_W] = true;
		
		TouchDown_WX[TouchDownCount_W] = theX;
		TouchDown_WY[TouchDownCount_W] = theY;
		
		// Advances past the written slot; with TOUCHBUF_MAX 1 it goes from 0 to 1 and wraps
		// straight back to 0.
		TouchDownCount_W++;
		if ( TouchDownCount_W >= TOUCHBUF_MAX )
			TouchDownCount_W = 0;
	}
	
	public static void TouchMove_W ( int theX, int theY ) 
	{
		isTouch_W = true;
		
		TouchMove_W[TouchMoveCount_W] = true;
		
		TouchMove_WX[TouchMoveCount_W] = theX;
		TouchMove_WY[TouchMoveCount_W] = theY;
		
		TouchMoveCount_W++;
		if ( TouchMoveCount_W >= TOUCHBUF_MAX )
			TouchMoveCount_W = 0;
	}
	
	/**
	 * Later checks overwrite earlier ones, so a move position beats a down position. Because
	 * TouchUp_W sets isTouch_W false, a cycle whose last event is an up skips the whole block.
	 */
	public static void TouchTest() 
	{
		if ( getisTouch () == true )
		{
			if ( chkTouchDown () == true )
			{
				Test_X = getTouchDown_X ();
				Test_Y = getTouchDown_Y ();
			}
			if ( chkTouchMove () == true )
			{
				Test_X = getTouchMove_X ();
				Test_Y = getTouchMove_Y ();
			}
			if ( chkTouchUp () == true )
			{
				Test_X = getTouchUp_X ();
				Test_Y = getTouchUp_Y ();
			}
			
			CCPUB.ShowNum_Dec ( Test_X, 50,15 );
			CCPUB.ShowNum_Dec ( Test_Y, 50,33 );
		}
	}
	
	public static void TouchUp_W ( int theX, int theY ) 
	{
		// Ends the touch, so getisTouch is false after the next ReadTouch while the up position
		// stays readable through chkTouchUp.
		isTouch_W = false;
		
		TouchUp_W[TouchUpCount_W] = true;
		
		TouchUp_WX[TouchUpCount_W] = theX;
		TouchUp_WY[TouchUpCount_W] = theY;
		
		TouchUpCount_W++;
		if ( TouchUpCount_W >= TOUCHBUF_MAX )
			TouchUpCount_W = 0;
	}
	
	// TouchDown
	public static boolean chkTouchDown ()							{	return TouchDown_R[TouchDownCount_R];		}
	public static int getTouchDownCount ()					{	return TouchDownCount_R;								}
	/**
	 * These getters read the slot at the copied counter, which the writes shown here keep at 0.
	 */
	public static int getTouchDown_X ()						{	return TouchDown_RX[TouchDownCount_R];	}
	public static int getTouchDown_Y ()						{	return TouchDown_RY[TouchDownCount_R];	}
	
	// TouchMove
	public static boolean chkTouchMove ()							{	return TouchMove_R[TouchMoveCount_R];		}
	/**
	 * Indexed variants read a slot directly; with TOUCHBUF_MAX 1 only index 0 is in range.
	 */
	public static boolean chkTouchMove ( int theIndex )		{	return TouchMove_R[theIndex];					}
	public static int getTouchMoveCount ()					{	return TouchMoveCount_R;							}
	public static int getTouchMove_X ()						{	return TouchMove_RX[TouchMoveCount_R];	}
	public static int getTouchMove_Y ()						{	return TouchMove_RY[TouchMoveCount_R];	}
	public static int getTouchMove_X ( int theIndex )		{	return TouchMove_RX[theIndex];			}
	public static int getTouchMove_Y ( int theIndex )		{	return TouchMove_RY[theIndex];			}

	// TouchUp 
	public static boolean chkTouchUp () 							{	return TouchUp_R[TouchUpCount_R];			}
	public static int getTouchUpCount () 					{	return TouchUpCount_R;								}
	public static int getTouchUp_X ()							{	return TouchUp_RX[TouchUpCount_R];			}
	public static int getTouchUp_Y ()							{	return TouchUp_RY[TouchUpCount_R];			}
	
	/**
	 * Both return values latched by the last ReadTouch, not the live write-side state.
	 */
	public static boolean getKeyBack () 							{	return isKeyBack_R;										}
	public static boolean getisTouch () 							{	return isTouch_R;												}

}
