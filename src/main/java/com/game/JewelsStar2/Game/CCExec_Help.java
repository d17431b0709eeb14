/*
 * Runs the in-game tutorials. For world 0, chkHelp maps certain stage numbers to a help type, a
 * preset board in TypeTBL and two hint cells. setJewelsStar starts the star tutorial once cStar
 * has made a star and the maze is idle. Each frame, Run fades the mark, highlights the hint cells,
 * draws the tips panel at the mark's alpha and, for the star tutorial, a close button. State is
 * mostly static so that CCExec_Init can read TypeTBL, PropTBL and isHelp when it fills the board.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

public class CCExec_Help {
   public static final int SPD = 6;

   /**
    * Help type values double as row indices into the CCHelpTBL tables, such as HintRC_TBL,
    * TipsPanelRC_TBL and TipsPanelXY_TBL, and as the stamp id given to CCMark.loadStamp.
    */
   public static final int T_MATCH_3 = 0;
   public static final int T_MATCH_4 = 1;
   public static final int T_MATCH_5 = 2;
   public static final int T_JEWELSSTAR = 3;
   public static final int T_ICE = 4;
   public static final int T_LOCK = 5;
   public static final int T_STONE = 6;


   /**
    * Set once by setJewelsStar and not cleared by Init, so the star tutorial starts at most once
    * per instance.
    */
   public boolean m_IsJewelsStar;


   public CCMaze cMaze;
   public int m_R1, m_C1, m_R2, m_C2, m_AlphaDly;
   public float m_Alpha;
   public static boolean m_Flag;
   public static int m_HelpType;
   /**
    * Preset jewel types indexed [row][column], read by CCExec_Init.InitJewels_Help; null means the
    * board is not preset.
    */
   public static int[][] TypeTBL;
   public static int[][] PropTBL;
public static float m_fTipsAlpha;
   public static int m_nCurTipsType;
   public CCExec_Help(CCMaze cMaze) {
       this.cMaze = cMaze;
      
   }

   public void Init() {
       setFlag(false);
       m_Alpha = 0;
       m_AlphaDly = 0;

       TypeTBL = null;
       PropTBL = null;
      m_HelpType = -1;
   }

   static public boolean isHelp() {
      return m_Flag;
   }

   static public void setFlag(boolean flag) {
      m_Flag = flag;
   }

   /**
    * Only hides the mark and clears the type; m_Flag is left as it is.
    */
   static public void CloseHelp() {
      CCMark.setVisible(false);
      m_HelpType = -1;
   }

   /**
    * Only world 0 gets tutorials, and only stages 0, 1, 3, 20, 40 and 60; any other stage leaves
    * m_HelpType at -1 and the flag off because Init ran first. Example: stage 20 gives T_ICE (4),
    * Ice_TBL as the board and hint cells from HintRC_TBL[4].
    */
   public void chkHelp() {
      this.Init();

      if (CCGame.g_SelWord != 0) {
         return;
      }

      switch (CCGame.g_GameStage) {
         case 0:
            m_HelpType = T_MATCH_3;
            TypeTBL = CCHelpTBL.Match_3TBL;
            PropTBL = null;
            break;

         case 1:
            m_HelpType = T_MATCH_4;
            TypeTBL = CCHelpTBL.Match_4TBL;
            PropTBL = null;
            break;

         case 3:
            m_HelpType = T_MATCH_5;
            TypeTBL = CCHelpTBL.Match_5TBL;
            PropTBL = null;
            break;

         case 20:
            m_HelpType = T_ICE;
            TypeTBL = CCHelpTBL.Ice_TBL;
            PropTBL = null;
       
            break;

         case 40:
            m_HelpType = T_LOCK;
            TypeTBL = CCHelpTBL.Lock_TBL;
            PropTBL = null;
            break;

         case 60:
            m_HelpType = T_STONE;
            TypeTBL = CCHelpTBL.Stone_TBL;
            PropTBL = null;
            break;

      }

      if (m_HelpType != -1) {
          setFlag(true);
          initPropTips(m_HelpType);
         m_R1 = CCHelpTBL.HintRC_TBL[m_HelpType][0];
         m_C1 = CCHelpTBL.HintRC_TBL[m_HelpType][1];
         m_R2 = CCHelpTBL.HintRC_TBL[m_HelpType][2];
         m_C2 = CCHelpTBL.HintRC_TBL[m_HelpType][3];
      }
   }

   public boolean chkPos(int r, int c) {
      if (m_R1 == r && m_C1 == c) {
         return true;
      }

      if (m_R2 == r && m_C2 == c) {
         return true;
      }

      return false;
   }

   static public void MarkCtrl() {
      if (CCGame.g_CurState != CCDEF.STATE_RUNNING) {
         CCMark.setVisible(false);
      }
   }

   /**
    * Needs the maze running and a help type. ExecAlpha goes first so that the panel drawn by
    * PropTipsWindow uses this frame's alpha.
    */
   public void Run() {
      if (CCMaze.IsRun() == false) {
         return;
      }

      if (m_HelpType == -1) {
         return;
      }

      ExecAlpha();
      ExecHint();
      PropTipsWindow();
      CCMark.setVisible(true);
      ExecJewelsStar();

   }

   /**
    * While help is on, the mark waits 8 frames before easing toward full alpha. Once help is off
    * it eases toward 0 and only closes the help when alpha reaches exactly 0.0.
    */
   private void ExecAlpha() {
      if (CCExec_Help.isHelp()) {
         if (++m_AlphaDly > 8) {
            m_Alpha += CCPUB.getOffset(m_Alpha, 1.0f, 0.7f);
         }
      } else {
         m_Alpha += CCPUB.getOffset(m_Alpha, 0.0f, 0.1f);

         if (m_Alpha == 0.0f) {
            CCExec_Help.CloseHelp();

         }
      }

      CCMark.setAlpha(m_Alpha);

   }
/**
 * Draws sprite 699 at the TipsPanelXY_TBL position for m_nCurTipsType, stretched vertically by
 * TipsScaleOffsetY, then the matching string centred and shifted by TipsStringOffsetY, both faded
 * with the mark.
 */
public void PropTipsWindow() {
        m_fTipsAlpha = m_Alpha; 
        int iPx = CCHelpTBL.TipsPanelXY_TBL[ m_nCurTipsType  ][ 0 ];
        int iPy = CCHelpTBL.TipsPanelXY_TBL[ m_nCurTipsType  ][ 1 ];
        float fScaleY = CCHelpTBL.TipsScaleOffsetY[ m_nCurTipsType ];
        Gbd.canvas.writeSprite(699, iPx , iPy, 6,
                1.0f,1.0f, 1.0f, m_fTipsAlpha,
               1.0f, fScaleY , 0.0f, false, false);
        Gbd.fontCache.writeString(CCHelpTBL.PropTipsString[m_nCurTipsType], 0,
                iPx, iPy + CCHelpTBL.TipsStringOffsetY[m_nCurTipsType],
                7, 1.0f, 1.0f, 1.0f, m_fTipsAlpha,0.8f,0.8f,
                CCBitmapFont.HAlignment.CENTER);
}
/**
 * Turns the TipsPanelRC_TBL cell for this type into that cell's screen centre and loads the mark
 * stamp there; it also makes this type the one PropTipsWindow draws.
 */
static public void initPropTips(int nType) {

        m_fTipsAlpha = 1;   
        m_nCurTipsType = nType;
        int r = CCHelpTBL.TipsPanelRC_TBL[nType][0];
        int c = CCHelpTBL.TipsPanelRC_TBL[nType][1];
        int Cx = CCMaze.getCell_CX(c);
        int Cy = CCMaze.getCell_CY(r);
        CCMark.loadStamp(nType, Cx, Cy, false);

    }


   /**
    * The star tutorial resets the hint instead of pointing at two cells; other types set the same
    * two cells again every frame.
    */
   private void ExecHint() {
      if (m_HelpType == T_JEWELSSTAR) {
         cMaze.cHint.init();
      } else {
         cMaze.cHint.setHelpHint(m_R1, m_C1, m_R2, m_C2);

      }

   }

   /**
    * Starts the star tutorial only in world 0, stage 0, once, after a star has been made. Touch is
    * turned off before the idle check, so it stays off even when the call returns because pieces
    * are still moving.
    */
   public void setJewelsStar() {
       if (CCGame.g_SelWord != 0) {
         return;
      }

      if (CCGame.g_GameStage != 0) {
         return;
      }

      if (m_IsJewelsStar == true) {
         return;
      }

      if (cMaze.cStar.m_IsStarMake == false) {
         return;
      }

      CCMaze.m_IsTouch = false;
      if( CCMaze.IsAllWaiting() == false )
         return ;

      int c = cMaze.cStar.m_Star_C;
      int r = cMaze.cStar.m_Star_R;

      m_IsJewelsStar = true;

      this.setFlag(true);
      // No preset board for this type; InitJewels_Help returns at once while TypeTBL is null.
      TypeTBL = null;
      PropTBL = null;
     CCExec_Help.m_HelpType = T_JEWELSSTAR;
     
     m_fTipsAlpha = 1;       
     int Cx = CCMaze.getCell_CX(c);
        int Cy = CCMaze.getCell_CY(r);

        m_nCurTipsType = m_HelpType;        
     CCMark.loadStamp(m_HelpType, Cx, Cy, false);
     
     // place the tips panel two rows below the star
     CCHelpTBL.TipsPanelXY_TBL[m_HelpType][0] = 240;
     CCHelpTBL.TipsPanelXY_TBL[m_HelpType][1] = CCMaze.getCell_CY(r + 2);
     

   }

   /**
    * Only for the star tutorial: keeps maze touch off every frame and draws the close button at x
    * 462, 25 pixels above the panel y set by setJewelsStar.
    */
   private void ExecJewelsStar() {
      if (!isHelp() ) {
         return;
      }

      if (m_HelpType != T_JEWELSSTAR) {
         return;
      }
      CCMaze.m_IsTouch = false;
      CCBTN.BTNFun(CCDEF.BTN_CLOSE, 700, 701, 462, CCHelpTBL.TipsPanelXY_TBL[m_HelpType][1] - 25, 6, true);
   

   }

}
