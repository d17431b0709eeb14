/*
 * Draws the top and bottom status bars each frame and slides them away when the level is passed or
 * failed. Run first moves both bars toward their targets in MoveCtrl. It then draws the top bar
 * (level, running score, target score and pause button) and places and runs the time display at
 * the bottom bar's y. Points pending in CCMaze.m_CurScore move into m_GameScore a step at a time
 * as the top bar is drawn.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_InfoBar {
   /**
    * OUTAREA is how far each bar moves off screen. INFO_UY and INFO_DY are the resting y of the
    * top and bottom bars, and INFO_UY1 and INFO_UY2 offset the labels and digits within the top
    * bar.
    */
   public static final int OUTAREA = 100;
   public static final int MOVESPEED = 5;
   public static final int INFO_UY = 34;
   public static final int INFO_UY1 = -10;
   public static final int INFO_UY2 = 10;
   public static final int INFO_DY = 690;

   public CCMaze cMaze;
   public int m_BarUY, m_BarDY, m_BarX, m_BarDire;

   public CCExec_InfoBar(CCMaze cMaze) {
       this.cMaze = cMaze;
      m_BarX = 0;
      m_BarUY = INFO_UY;
      m_BarDY = INFO_DY;
      m_BarDire = MOVESPEED;
   
         
   }

   /**
    * Moves a step from getCountSpeed out of the pending score into the game score, so their sum
    * stays the same while the shown score counts up.
    */
   public static void CountScoreA() {
      int Speed = CCPUB.getCountSpeed(0, CCMaze.m_CurScore);
      CCMaze.m_GameScore += Speed;
      CCMaze.m_CurScore -= Speed;

   }

   /**
    * Flushes all pending points at once; for example, 1200 and 300 become 1500 and 0.
    */
   public static void CountScoreB() {
      CCMaze.m_GameScore += CCMaze.m_CurScore;
      CCMaze.m_CurScore = 0;

   }

   public void init() {
      
   }

   /**
    * m_BarDire acts as a mode: MOVESPEED slides the bars in and 6 slides them out. The targets are
    * y 34 and 690 when in, and -66 and 790 when out.
    */
   private void MoveCtrl() {
      m_BarDire = MOVESPEED;

      if (CCGame.g_CurState == CCDEF.STATE_PASS) {
         m_BarDire = 6;
      }

      if (CCGame.g_CurState == CCDEF.STATE_FAIL) {
         m_BarDire = 6;
      }
      // bars slide off screen on pass or fail and slide back in otherwise
      if (m_BarDire == MOVESPEED) {
         m_BarUY += CCPUB.getOffset(m_BarUY, INFO_UY, MOVESPEED);
         m_BarDY += CCPUB.getOffset(m_BarDY, INFO_DY, MOVESPEED);
      } else {
         m_BarUY += CCPUB.getOffset(m_BarUY, -OUTAREA + INFO_UY, MOVESPEED);
         m_BarDY += CCPUB.getOffset(m_BarDY, OUTAREA + INFO_DY, MOVESPEED);

      }

   }

   public void Run() {
      MoveCtrl();
      InfoBar_Up();
      InfoBar_Down();

   }

   private void InfoBar_Down() {

      CCCondition_Time.setPos(m_BarX, m_BarDY);
      CCCondition_Time.Run();

   }

   private void InfoBar_Up() {
        Gbd.canvas.writeSprite(199, 210, m_BarUY , 4);
        Gbd.canvas.writeSprite(217, 70, m_BarUY + INFO_UY1, 4);

       // The level shows world+1 and stage+1 as 1-based numbers, with sprite LevelInfoTBL[10]
       // drawn between them.
       CCPUB.ShowNum(
            CCGame.g_SelWord + 1,
            50,
            m_BarUY + INFO_UY2,
            13,
            1,
            5,
            CCNumActTBL.LevelInfoTBL,
            4);
       Gbd.canvas.writeSprite(
            CCNumActTBL.LevelInfoTBL[10],
            65,
            m_BarUY + INFO_UY2,
            4);

       CCPUB.ShowNum(
            CCGame.g_GameStage + 1,
            85,
            m_BarUY + INFO_UY2,
            13,
            2,
            5,
            CCNumActTBL.LevelInfoTBL,
            4);
        

      // Called once per drawn frame, which is what animates the score tally.
      CountScoreA();
     Gbd.canvas.writeSprite(218, 192, m_BarUY + INFO_UY1, 4);
     CCPUB.ShowNum(
            CCMaze.m_GameScore,
            192,
            m_BarUY + INFO_UY2,
            13,
            1,
            5,
            CCNumActTBL.LevelInfoTBL,
            4);

     Gbd.canvas.writeSprite(219, 328, m_BarUY + INFO_UY1, 4);
     CCPUB.ShowNum(
            CCMaze.m_TarScore,
            328,
            m_BarUY + INFO_UY2,
            13,
            1,
            5,
            CCNumActTBL.LevelInfoTBL,
            4);

      TestBTN();
      NextBTN();
      ScreenShotBTN();
      PauseFun();

   }

   /**
    * The pause button is always drawn; it takes touches only in state 5 and not while a tutorial
    * is open.
    */
   private void PauseFun() {
      boolean IsTouch = (CCGame.g_CurState == CCDEF.STATE_RUNNING);

      if (CCExec_Help.isHelp()) {
         IsTouch = false;
      }

      CCBTN.BTNFun(CCDEF.BTN_PAUSE, 546, 547, 440, m_BarUY, 4, IsTouch);
   

   }

private void NextBTN(){


}

private void ScreenShotBTN(){


}



   private void TestBTN() {
   }


}
