package com.game.JewelsStar2.Function;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

public class CCBTN
{
	public static final int BTNCNT1 = 8;
	public static final int BTNCNT2 = BTNCNT1 / 2;
	public static final int BTNDLY = BTNCNT1 * 2;
	public static final float SCALEAREA = 0.1f;
	public static final float SCALEAREA21 = SCALEAREA * 0.5f;
	public static final float SCALESPEED = 0.0006f;
	public static final int EXEC_FLASH = 1;
	public static final int EXEC_ZOOM = 2;
	public static final float ZOOM_AREA = 0.5f;
	public static final float ZOOM_AREA21 = ZOOM_AREA * 0.5f;
	public static final float ZOOM_SPEED = 0.02f;

	/**
	 * Draws the button, overlays ImgID2 at picframe + 1 during the bright half of each flash cycle
	 * while this button (or none) is active, and fires Flag on touch down. When ImgID is -1,
	 * ImgID2 is used for the hit test.
	 */
	public static void BTNFun(int Flag, int ImgID, int ImgID2, int Posx,
			int Posy, int picframe, boolean TouchFlag)
	{
		Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe);
		if (m_Flag == -1 || m_Flag == Flag)
		{
			// With BTNCNT1 = 8 and BTNCNT2 = 4, the overlay shows when m_Frame % 8 is 5, 6 or 7,
			// so it blinks every 8 frames; m_Frame 0 means no flash.
			if (m_Frame != 0 && m_Frame % BTNCNT1 > BTNCNT2)
			{
				Gbd.canvas.writeSprite(ImgID2, Posx, Posy, picframe + 1);
			}
		}
		if (TouchFlag)
		{
			if (CCPUB.CHKTouchDown((ImgID == -1 ? ImgID2 : ImgID), Posx, Posy))
			{
				ExecBTN(Flag);
			}
		}
	}

	/**
	 * [方法描述] 添加亮度控制功能
	 * 
	 * @param Flag
	 * @param ImgID
	 * @param ImgID2
	 * @param Posx
	 * @param Posy
	 * @param picframe
	 * @param defaultMode
	 * @param RGB
	 */
	public static void BTNFun_RGB(int Flag, int ImgID, int ImgID2, int Posx,
			int Posy, int picframe, boolean defaultMode, float RGB)
	{
		// Without defaultMode the sprite is tinted by RGB and no touch is checked.
		if (defaultMode)
		{
			Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe);
		}
		else
		{
			Gbd.canvas
					.writeSprite(ImgID, Posx, Posy, picframe, RGB, RGB, RGB,
							1, 1, 1, 0, false, false);
		}
		if (m_Flag == -1 || m_Flag == Flag)
		{
			if (m_Frame != 0 && m_Frame % BTNCNT1 > BTNCNT2)
			{
				Gbd.canvas.writeSprite(ImgID2, Posx, Posy, picframe + 1);
			}
		}
		if (defaultMode)
		{
			if (CCPUB
					.CHKTouchDown((ImgID == -1 ? ImgID2 : ImgID), Posx, Posy))
			{
				ExecBTN(Flag);
			}
		}
	}

	/**********************************************************
	 * 
	 * Description : 按钮缩放 Input : Flag(int) 按键值 ImgID(int) 图片文件ID ImgID2(int)
	 * 第二图片文件ID Posx(int) ×坐标 Poxy(int) Y坐标 picframe(int) 图片序列ID TouchFlag(bool)
	 * 是否有点击判断 Global : None Return : void
	 * 
	 **********************************************************/

	public static void BTNFun_Scale(int Flag, int ImgID, int ImgID2, int Posx,
			int Posy, int picframe, boolean TouchFlag)
	{
		// m_Scale comes from ScaleCtrl, so every button drawn here pulses together.
		Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe, 1.0f, 1.0f, 1.0f,
				1.0f, m_Scale, m_Scale, 0, false, false);
		if (m_Flag == -1 || m_Flag == Flag)
		{
			if (m_Frame != 0 && m_Frame % BTNCNT1 > BTNCNT2)
			{
				Gbd.canvas.writeSprite(ImgID2, Posx, Posy, picframe + 1);
			}
		}
		if (TouchFlag)
		{
			if (CCPUB.CHKTouchDown((ImgID == -1 ? ImgID2 : ImgID), Posx, Posy))
			{
				ExecBTN(Flag);
			}
		}
	}

	/*******************************************************************
	 * 
	 * Description : 按钮抬起 Input : Flag(int) 按键值 ImgID(int) 图片文件ID ImgID2(int) 第二图片文件ID
	 * Posx(int) ×坐标 Posy(int) Y坐标 picframe(int)图片序列ID TouchFlag(bool) 是否有点击判断
	 * Global : None Return : void
	 ******************************************************************/

	public static void BTNFun_Up(int Flag, int ImgID, int ImgID2, int Posx,
			int Posy, int picframe, boolean TouchFlag)
	{
		Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe);
		if (m_Flag == -1 || m_Flag == Flag)
		{
			if (m_Frame != 0 && m_Frame % BTNCNT1 > BTNCNT2)
			{
				Gbd.canvas.writeSprite(ImgID2, Posx, Posy, picframe + 1);
			}
		}
		if (TouchFlag)
		{
			if (CCPUB.CHKTouchUp((ImgID == -1 ? ImgID2 : ImgID), Posx, Posy))
			{
				ExecBTN(Flag);
			}
		}
	}

	/**********************************************************
	 *
	 * Description : 按钮弹射缩放效果 Input : Flag(int) 按键值 ImgID(int) 图片文件ID Posx(int)
	 * ×坐标 Posy(int) Y坐标 picframe(int) 图片序列ID TouchFlag(bool) 是否有点击判断 Global : None
	 * Return : void
	 *
	 **********************************************************/
	public static void BTNFun_ZOOM(int Flag, int ImgID, int Posx, int Posy,
			int picframe, boolean TouchFlag)
	{
		// Only the button that was pressed is drawn with m_Zoom; all others stay at scale 1.
		if (m_Flag == Flag)
		{
			Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe, 1.0f, 1.0f,
					1.0f, 1.0f, m_Zoom, m_Zoom, 0, false, false);
		}
		else
		{
			Gbd.canvas.writeSprite(ImgID, Posx, Posy, picframe);
		}
		if (TouchFlag)
		{
			if (CCPUB.CHKTouchUp(ImgID, Posx, Posy) && m_Flag == -1)
			{
				ExecBTN(Flag);
				m_ExecType = EXEC_ZOOM;
			}
		}
	}

	/**********************************************************
	 * 
	 * Description : 执行按钮逻辑 Input : None Global : None Return : void
	 * 
	 **********************************************************/
	public static void BTNRun()
	{
		// The press animation advances only while a button is pending, but the idle scale pulse
		// always runs.
		if (m_Flag != -1)
		{
			switch (m_ExecType)
			{
				case EXEC_FLASH:
					FrameCtrl();
					break;
				case EXEC_ZOOM:
					ZoomCtrl();
					break;
			}
		}
		ScaleCtrl();
	}

	/**********************************************************
	 * 
	 * Description : 设定按钮执行值 Input : Flag(int) 按键值 Global : None Return : void
	 * 
	 **********************************************************/
	public static void ExecBTN(int Flag)
	{
		// A press is ignored while another button's animation is still running, so only one Flag
		// is accepted at a time.
		if (m_Flag != -1)
		{
			return;
		}
		m_Flag = Flag;
		m_ExecType = EXEC_FLASH;
		// BTNDLY = 16 gives two 8-frame flash cycles before the press is delivered.
		m_Frame = BTNDLY;
		CCMedia.PlaySound(CCMedia.SFX_CLICK);
	}

	/**********************************************************
	 * 
	 * Description : 按钮闪烁效果使用的逻辑 Input : None Global : None Return :
	 * void
	 * 
	 **********************************************************/
	public static void FrameCtrl()
	{
		// A zero count means no flash is pending.
		if (m_Frame == 0)
		{
			return;
		}
		m_Frame -= CCPUB.getDeltaTime_H(1);
		// The count can go below zero with a large delta, so it is clamped before the press is
		// handed to m_ExecBTN and m_Flag is freed.
		if (m_Frame <= 0)
		{
			m_Frame = 0;
			m_ExecBTN = m_Flag;
			m_Flag = -1;
		}
	}

	public static void InitBTN()
	{
		m_ExecType = -1;
		m_ExecBTN = -1;
		m_Flag = -1;
		m_Frame = 0;
		m_Scale = 1.0f;
		m_ScaleCtrl = 0;
		m_Zoom = 1.0f;
		m_ZoomCtrl = 0;
	}

	public static void ScaleCtrl()
	{
		m_ScaleCtrl += CCPUB.getDeltaTime_H(SCALESPEED);
		// This is a triangle wave with period SCALEAREA. For example, m_ScaleCtrl % 0.1 = 0.0
		// gives |0.0 - 0.05| - 0.05 + 1 = 1.0, and 0.05 gives 0.95, so the scale ranges from 0.95
		// to 1.0.
		m_Scale = (Math.abs((m_ScaleCtrl) % SCALEAREA - SCALEAREA21) - SCALEAREA21) + 1;
	}

	public static void ZoomCtrl()
	{
		m_ZoomCtrl += CCPUB.getDeltaTime_H(ZOOM_SPEED);
		// Once ZOOM_AREA is reached, the zoom resets and the press is delivered, ending the
		// animation.
		if (m_ZoomCtrl >= ZOOM_AREA)
		{
			m_ZoomCtrl = 0;
			m_Zoom = 1.0f;
			m_ExecBTN = m_Flag;
			m_Flag = -1;
			return;
		}
		// The zoom rises from 1 to 1.25 at m_ZoomCtrl = 0.25, then falls back toward 1.
		m_Zoom = 1 + (ZOOM_AREA21 - Math.abs((m_ZoomCtrl) % ZOOM_AREA
				- ZOOM_AREA21));
	}

	public static int m_ExecBTN;
	public static int m_Frame;
	public static int m_Flag;
	public static int m_ExecType;
	public static float m_Scale;
	public static float m_ScaleCtrl;
	public static float m_Zoom;
	public static float m_ZoomCtrl;
}
