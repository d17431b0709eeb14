package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct {
	
	/**
	 * Bits in mStatus, tested by Animation and Position.
	 */
	public static final int KeepFrame = 0x4000;	//  keep frame now 
	public static final int KeepInc = 0x2000;		//  keep current position now 
	public static final int KeepAdc = 0x1000;		//  keep current speed now 
	public static final int SwitchCtrl = 0x8000;

	
	public int mSpriteId;				//  current sprite id 
	public int mStatus;				//  act status flag 
	public int mCtrl;
	public int mFrameMax;				//  draw sprite list frame max 
	public int mCurFrame;				//  draw sprite list current frame 
	public int mCurFrameRate;			//  update draw sprite list frame rate 
	public int mFrameRateMax;			//  update draw sprite list frame rate max 
	public boolean mIsVisible;		    //  Show = true, Hide = false; 
	public boolean mIsFrameEnd;		//  frame ani is end 
    public int mNodeType;
    
	public int mDepth;

	public float mXVal;				//  x current val
	public float mYVal;				//  y current val
	public float mXInc;				//  x speed	
	public float mYInc;				//  y speed
	public float mXAdc;				//  x acceleration
	public float mYAdc;				//  y acceleration
	
	public float mSetOffX;
	public float mSetOffY;
	
	public float mScaleX;
	public float mScaleY;				
	public float mRotation;
	public float mRed;
	public float mGreen;
	public float mBlue;
    public float mAlpha;
	
	/**
	 * Must be set through setFrameList before Run or show; Animation reads it with no null check.
	 */
	public int mFrameList[][] = null;	//  draw sprite list [ctrl][max][0][1][2]...
	
	public void init()
	{
		mIsVisible = true;
		mIsFrameEnd = false;
		mNodeType = 0;
		mStatus = 0;
		
		mSpriteId = 0;
		mCtrl = 0;
		mFrameMax = 0;
		mCurFrame = 0;
		mCurFrameRate = 0;

		mDepth = 0;

		mXVal = 0f;
		mYVal = 0f;
		mXInc = 0f;
		mYInc = 0f;
		mXAdc = 0f;
		mYAdc = 0f;
		
		mSetOffX = 0;
		mSetOffY = 0;
		
		mScaleX = 1f;
		mScaleY = 1f;				
		mRotation = 0;  
		mRed = 1f;
		mGreen = 1f;
		mBlue = 1f;
	    mAlpha = 1f;
	}

	public CCPlayAct()
	{
		init();
	}
	
	public static void ShowAct(int Act[], float x, float y, int depth) {
		//顯示影格
		int ft = CCGame.g_RunTime / Act[0] % (Act.length - 1);
        Gbd.canvas.writeSprite(Act[ft + 1], x, y, depth);
	}
	
	public static void ShowAct(int Act[], float x, float y, int depth, float r, float g, float b, float a, float scalex, float scaley, float rotation, boolean flipX, boolean flipY) {
		//顯示影格
		int ft = CCGame.g_RunTime / Act[0] % (Act.length - 1);
        Gbd.canvas.writeSprite(Act[ft + 1],
        		x,y,
				depth, 
				r, g, 
				b, a, 
				scalex, scaley, rotation,
                flipX, flipY);
	}	
	
	//畫面更新-----
	public final void Animation()
	{
		//畫格更新
		mIsFrameEnd = false;
        // While the KeepFrame bit is set the counters stand still, but the sprite id is still read
        // again from the list.
        if ((mStatus & KeepFrame) == 0)
        {
            mCurFrameRate += CCPUB.getDeltaTime_H(1);   //速率 1
            if (mCurFrameRate >= mFrameRateMax)   
            {
            	// Subtracting rather than zeroing keeps the leftover time. At most one frame
            	// advances per call, even when the delta spans several frames.
            	mCurFrameRate -= mFrameRateMax;	  //根據畫面刷新控制
            	mCurFrame++; //= 1 frame, 畫格+1
            	if (mCurFrame >= mFrameMax)		//畫格如果大於總畫格 歸零
	            {
	            	mCurFrame = 0;
                	// True only for the single call in which the animation wraps; the next call
                	// clears it again.
                	mIsFrameEnd = true;
	            }
            }
        }
        // The +1 skips the rate stored at index 0.
        mSpriteId = mFrameList[mCtrl][mCurFrame + 1];
	}
	
	//位置更新-----
	public final void Position()
	{
		//  set speed and position
        if ((mStatus & KeepAdc) == 0)
        {
        	// Speed is updated before position, so this call already moves by the new speed.
        	mXInc += CCPUB.getDeltaTime_H(mXAdc);	//mXAdc 只用來給 mXInc
            mYInc += CCPUB.getDeltaTime_H(mYAdc);	//mYAdc 只用來給 mYInc
        }
        if ((mStatus & KeepInc) == 0)
        {
        	mXVal += CCPUB.getDeltaTime_H(mXInc);
            mYVal += CCPUB.getDeltaTime_H(mYInc);
        }
	}

	
	//更新畫面及位置
	public void Run()
	{
		Animation();//畫面更新-----
		// The sprite is chosen before the object moves, so show draws the new frame at the new
		// position.
		Position(); //位置更新-----
	}

	public void setFrameList(int[][] ActList)
	{
		// Runs switchCtrl with the current control, which also clears mStatus and restarts the
		// animation from frame 0.
		mFrameList = ActList;
		//  update frame value
		switchCtrl(mCtrl);
	}
	
	public void setVisible(boolean visable)
	{
		mIsVisible = visable;
	}
	
	public void show()
	{
		if(mIsVisible)
            Gbd.canvas.writeSprite(mSpriteId, (mXVal + mSetOffX), (mYVal + mSetOffY), mDepth, mRed, mGreen, mBlue, mAlpha, mScaleX, mScaleY, mRotation, false, false);
	}

	public void switchCtrl(int ctrl)
	{
		//  start frame info
		mCtrl = ctrl;
		// Clears every Keep bit, so any freeze has to be set again after a switch.
		mStatus = 0;
		mCurFrameRate = 0;	
		mCurFrame = 0;
		mFrameRateMax = mFrameList[ctrl][0];
		// Index 0 holds the rate, so the frame count is one less than the length; for
		// NodeJewelAClr that is 14.
		mFrameMax = mFrameList[ctrl].length - 1;
	}
}
