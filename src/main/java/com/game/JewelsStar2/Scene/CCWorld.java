/*
 * Runs the world-selection screen as a per-frame object: onUpdate calls Main, which reads queued
 * touches, advances a three-state slide animation, draws the title art and two world buttons with
 * their rating or lock info, and handles the pressed button. Scene1 slides the menu in and the
 * back button up. Scene2 waits with the world buttons live. Scene3 slides both out before
 * switching the game mode to the chosen m_ExitMode. Init must run first, since it sets the start
 * positions, the states and the per-world lock, last-level and rating tables that drawing and
 * selection read.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.Text;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld
  implements CCObject
{
  /**
   * Reused as the enable flag for each button group in turn within one BTNMain call, so its value
   * carries no meaning between frames.
   */
  public boolean m_TouchFlag;
  public int m_Menu_Y;
  public int m_Menu_X;
  public int m_Back_Y;
  public final int MENU_BEGX = -350;
  public final int MENU_ENDX = 240;
  public final int MENU_SPEED = 24;
  public final int BACK_BEGY = 760;
  public final int BACK_ENDY = 680;
  public final int BACK_SPEED = 24;
  public final int MENUY_S = 200;
  public int m_ExitMode;
  public final int WORLDMAX = 3;
  public boolean[] WorldLock = new boolean[WORLDMAX];
  public boolean[] LastLevel = new boolean[WORLDMAX];
  public int[] RateNumTBL = new int[WORLDMAX];
  public final int MENUTITAL_SPD = 5;
  public final int WORLD_SPD = 3;
  public final int[] WordNumTBL = { 395, 396, 397, 398, 399, 400, 401, 402, 403, 404 };
  public final int[] WorldTitalTBL = { 392, 393, 394 };
  public final int[] WorldSmallIconTBL = { 383, 384, 385 };
  public final int[] WorldUnLockTBL = { -1, 406, 407 };

  private void BTNMain()
  {
    this.m_TouchFlag = false;
    // World buttons accept touches only in Scene2, after the slide-in has finished.
    if (CCGame.g_CurState == CCDEF.STATE_SCENE2)
      this.m_TouchFlag = true;
    int menuX = this.m_Menu_X;
    int menuY = 300 + this.m_Menu_Y;
    CCBTN.BTNFun_Up(CCDEF.BTN_WORDA, 381, 382, menuX, menuY, 3, this.m_TouchFlag);
    ShowWorldInfo(0, menuX, menuY, 3);
    // The second button mirrors the first around x = 240, so it enters from the right: with
    // m_Menu_X at -350 it sits at 830, and both buttons meet at 240.
    menuX = 480 - this.m_Menu_X;
    menuY = 500 + this.m_Menu_Y;
    CCBTN.BTNFun_Up(CCDEF.BTN_WORDB, 381, 382, menuX, menuY, 3, this.m_TouchFlag);
    ShowWorldInfo(1, menuX, menuY, 3);
    this.m_TouchFlag = false;
    // The back button is touchable only once it has fully risen to 680.
    if (this.m_Back_Y == BACK_ENDY)
      this.m_TouchFlag = true;
    CCBTN.BTNFun(CCDEF.BTN_BACK, 389, 390, 380, this.m_Back_Y, 5, this.m_TouchFlag);
  }

  private void BTNSel()
  {
    CCBTN.BTNRun();
    // Back leaves through Scene3 just as a world pick does, so the menu always slides out before
    // the mode changes.
    switch (CCBTN.m_ExecBTN)
    {
    case CCDEF.BTN_WORDA:
      this.m_ExitMode = CCDEF.MODE_LEVEL;
      CCGame.g_SelWord = CCDEF.SEL_WORDA;
      CCPUB.setGameState(CCDEF.STATE_SCENE3);
      break;
    case CCDEF.BTN_WORDB:
      // A locked world ignores the press and the screen stays in Scene2, unless
      // CCDEF.T_STAGEUNLOCK is set.
      if ((!chkWordLock(1)) || (CCDEF.T_STAGEUNLOCK))
      {
        this.m_ExitMode = CCDEF.MODE_LEVEL;
        CCGame.g_SelWord = CCDEF.SEL_WORDB;
        CCPUB.setGameState(CCDEF.STATE_SCENE3);
      }
      break;
    case CCDEF.BTN_WORDC:
      if ((!chkWordLock(2)) || (CCDEF.T_STAGEUNLOCK))
      {
        this.m_ExitMode = CCDEF.MODE_LEVEL;
        CCGame.g_SelWord = CCDEF.SEL_WORDC;
        CCPUB.setGameState(CCDEF.STATE_SCENE3);
      }
      break;
    case CCDEF.BTN_BACK:
      this.m_ExitMode = CCDEF.MODE_MENU;
      CCPUB.setGameState(CCDEF.STATE_SCENE3);
      break;
    default:
      break;
    }
    // Clearing the executed button here means each press is acted on in one frame only.
    CCBTN.m_ExecBTN = -1;
  }

  private void Control()
  {
  }

  private void Exit()
  {
    // Nothing happens until a mode other than the current one is requested; Init makes the two
    // equal.
    if (CCGame.g_CurMode == CCGame.g_NexMode)
      return;
    // The fade to black is started once, because ViewDark sets g_ViewExec to VIEWDARK; the actual
    // mode switch waits until g_IsViewDark is set.
    if (CCGame.g_ViewExec != CCDEF.VIEWDARK)
      ViewDark();
    if (CCGame.g_IsViewDark)
      CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
  }

  private void Main()
  {
	  // Takes the same lock as onTouchEvent, so touches arriving on the input thread are not
	  // recorded while this frame reads them.
	  synchronized(this)
	  {
		  CCTouch.ReadTouch();
	  }
	  
    CCPUB.RunTime();
    // The state step runs before drawing and button handling, so BTNMain places the buttons at
    // this frame's positions.
    switch (CCGame.g_CurState)
    {
    case CCDEF.STATE_SCENE1:
      Scene1();
      break;
    case CCDEF.STATE_SCENE2:
      Scene2();
      break;
    case CCDEF.STATE_SCENE3:
      Scene3();
      break;
    default:
      break;
    }
    MenuTital();
    Scrollbar();
    Control();
    BTNMain();
    BTNSel();
    CCAd.Ad();
    CCPUB.ExecGameState();
    CCMedia.MediaContrl();
    Exit();
  }

  private void MenuTital()
  {
    Gbd.canvas.writeSprite(422, 240, 0, 5);
    Gbd.canvas.writeSprite(423, 240, 730, 5);
    Gbd.canvas.writeSprite(391, 240, 120, 5);
  }

  private void Scene1()
  {
    // Positions are cast to int each frame, and the state only advances when m_Menu_X lands
    // exactly on 240.
    this.m_Back_Y = (int)(this.m_Back_Y + CCPUB.getOffset(this.m_Back_Y, 680.0D, CCPUB.getDeltaTime_H(BACK_SPEED)));
    this.m_Menu_X = (int)(this.m_Menu_X + CCPUB.getOffset(this.m_Menu_X, 240.0D, CCPUB.getDeltaTime_H(MENU_SPEED)));
    if (this.m_Menu_X == MENU_ENDX)
      CCPUB.setGameState(CCDEF.STATE_SCENE2);
  }

  private void Scene2()
  {
  }

  private void Scene3()
  {
    this.m_Back_Y = (int)(this.m_Back_Y + CCPUB.getOffset(this.m_Back_Y, 760.0D, CCPUB.getDeltaTime_H(BACK_SPEED)));
    this.m_Menu_X = (int)(this.m_Menu_X + CCPUB.getOffset(this.m_Menu_X, -350.0D, CCPUB.getDeltaTime_H(MENU_SPEED)));
    // Once the menu is fully off-screen at -350, the mode saved by BTNSel (level or menu) is
    // applied, and that mode change lets Exit start its fade.
    if (this.m_Menu_X == MENU_BEGX)
      CCPUB.setGameMode(this.m_ExitMode);
  }

  private void Scrollbar()
  {
  }

  private void ShowWorldInfo(int world, int x, int y, int layer)
  {
    Gbd.canvas.writeSprite(this.WorldSmallIconTBL[world], x - 110, y - 1, layer);
    Gbd.canvas.writeSprite(this.WorldTitalTBL[world], x + 60, y - 30, layer);
    // A locked world draws a lock over its icon plus its unlock hint, then returns without the
    // rating numbers.
    if (this.WorldLock[world])
    {
      Gbd.canvas.writeSprite(386, x - 110, y - 1, layer);
      Gbd.canvas.writeSprite(this.WorldUnLockTBL[world], x + 50, y + 25, layer);
      Gbd.canvas.writeSprite(388, x + 130, y + 30, layer);
      return;
    }
    // An unlocked world shows its earned rating, a separator and then the maximum, each drawn with
    // up to three digits from the WordNumTBL sprites.
    CCPUB.ShowNum(this.RateNumTBL[world], x - 17, y + 25, 22, 3, CCDEF.ALIGN_LEFT, this.WordNumTBL, layer);
    Gbd.canvas.writeSprite(405, x + 45, y + 25, layer);
    // The maximum rating is three per level; with 99 levels that shows 297.
    CCPUB.ShowNum(CCSave.getWorldLevelMax(world) * 3, x + 65, y + 25, 22, 3, CCDEF.ALIGN_LEFT, this.WordNumTBL, layer);
    Gbd.canvas.writeSprite(387, x + 145, y + 20, layer);
  }

  private void ViewDark()
  {
    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
    CCGame.g_ViewExec = CCDEF.VIEWDARK;
  }

  private void ViewOpen()
  {
    CCPUB.loadText(Text.MENUB_SCR, 0, 0);
    Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
    CCGame.g_ViewExec = CCDEF.VIEWOPEN;
  }

  // A world is unlocked by the previous world's rating or by opening its last level
  private boolean chkWordLock(int world)
  {
    // Only worlds after the first can be locked; a world A rating of 181 unlocks world B, while
    // 180 does not unless A's last level is open, and world C uses a threshold of 160 on world B.
    switch (world)
    {
    case CCDEF.SEL_WORDA:
      return false;
    case CCDEF.SEL_WORDB:
      if (this.RateNumTBL[0] > 180)
        return false;
      if (this.LastLevel[0])
        return false;
      return true;
    case CCDEF.SEL_WORDC:
      if (this.RateNumTBL[1] > 160)
        return false;
      if (this.LastLevel[1])
        return false;
      return true;
    case CCDEF.SEL_WORDD:
      if (this.LastLevel[2])
        return false;
      return true;
    case CCDEF.SEL_WORDE:
      if (this.LastLevel[3])
        return false;
      return true;
    case CCDEF.SEL_WORDF:
      if (this.LastLevel[4])
        return false;
      return true;
    default:
      return true;
    }
  }

  public void Init()
  {
    this.m_TouchFlag = false;
    this.m_Menu_Y = 0;
    // The menu starts off-screen left at -350 and the back button below the screen at 760, the
    // points Scene1 animates from.
    this.m_Menu_X = MENU_BEGX;
    this.m_Back_Y = BACK_BEGY;
    CCGame.g_RunTime = 0;
    CCGame.g_CurState = CCDEF.STATE_SCENE1;
    CCGame.g_NexState = CCDEF.STATE_SCENE1;
    CCGame.g_CurMode = CCGame.g_NexMode;
    CCGame.g_SelWord = CCDEF.SEL_WORDA;
    // The lock check for world i reads the RateNumTBL and LastLevel entries of world i-1, which an
    // earlier pass of this loop has already filled, so the loop must run in ascending order.
    for (int i = 0; i < WORLDMAX; i++)
    {
      int world = i;
      int levelMax = CCSave.getWorldLevelMax(world);
      this.WorldLock[i] = chkWordLock(i);
      // LastLevel records whether the world's final level, index levelMax - 1, is open.
      this.LastLevel[i] = CCSave.chkStageWillOpen(world, levelMax - 1);
      this.RateNumTBL[i] = CCSave.getWorldRatingNum(world);
    }
    CCBTN.InitBTN();
    CCTouch.InitTouch();
    // Loads the screen's text and starts the fade in from black.
    ViewOpen();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    default:
      return false;
    // The back key triggers the same action as the on-screen Back button.
    case KeyEvent.KEYCODE_BACK:
    }
    CCBTN.ExecBTN(CCDEF.BTN_BACK);
    return true;
  }

  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return false;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // Each action type forwards its int-cast coordinates under the instance lock, and the method
    // returns false whatever the action.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      int x = (int)event.getX();
      int y = (int)event.getY();
      synchronized(this)
      {
        CCTouch.TouchDown_W(x, y);
      }
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE)
    {
      int x = (int)event.getX();
      int y = (int)event.getY();
      synchronized (this)
      {
    	  CCTouch.TouchMove_W(x, y);
      }
    }
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      int x = (int)event.getX();
      int y = (int)event.getY();
      synchronized (this)
      {
    	  CCTouch.TouchUp_W(x, y);
      }
      
    }
    return false;
  }

  public void onUpdate(float delta)
  {
    Main();
  }
}
