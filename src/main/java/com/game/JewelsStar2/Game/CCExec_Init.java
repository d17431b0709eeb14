/*
 * Fills the maze with jewels at the start of a level. InitJewels picks one of four ways:
 * reshuffling the existing jewels when nothing can move, a fixed test layout, the tutorial layout
 * from CCExec_Help.TypeTBL, or a random layout with no ready-made three in a row. The instance
 * fields R and C are loop counters shared by every loop here. GetRanCell keeps its search state in
 * Ran_R, Ran_C and Ran_Cnt and returns the found cell in Get_R and Get_C.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Init {
   public CCMaze cMaze;
   public int R, C, Ran_R, Ran_C, Ran_Cnt, Get_R, Get_C;
      /**
       * Allocated anew at MAP_ER by MAP_EC by every constructor call, so each new instance
       * replaces the array that all instances share.
       */
      public static CCJewels cTempJewels[][] ;

   public CCExec_Init(CCMaze cMaze) {
       this.cMaze = cMaze;
        cTempJewels = new CCJewels[CCMaze.MAP_ER][CCMaze.MAP_EC];
   }

   /**
    * With IsNoMove the jewels are kept for the reshuffle. Otherwise every cell from (0,0) up to
    * m_Map_R by m_Map_C is reset, not just those from m_Beg_R and m_Beg_C.
    */
   public void ClearJewels(boolean IsNoMove) {
      if (IsNoMove) {
          return;
      }

      for (R = 0; R < CCMaze.m_Map_R; R++) {
         for (C = 0; C < CCMaze.m_Map_C; C++) {
             cMaze.InitCell(R, C);
         }
      }
   }

   /**
    * Order of precedence: reshuffle, then test layout, then tutorial, then random.
    */
   public void InitJewels(boolean IsNoMove) {
      if (IsNoMove) {
         InitJewels_NoMove();
         return;
      }

      if (CCTest.JEWELS_TEST) {
         InitJewels_Test();
         return;
      }
      if (CCExec_Help.isHelp() == true) {
         InitJewels_Help();
         return;
      }

      InitJewels_All();

   }

   public void InitJewels_NoMove() {
       Reset_Maze();
      

    }

   
   
   /**
    * Rejects empty cells and jewels for which CCJewels.IsNoSwapPos returns true; r and c must lie
    * inside the cJewels array.
    */
   private boolean IsValidCell(int r, int c) {      
      if( CCMaze.cJewels[r][c]  == null  )
         return false ;
      
      
      if (CCJewels.IsNoSwapPos(CCMaze.cJewels[r][c] .m_Type) == true)
         return false;     
                
      return true;
      
   }

   /**
    * Finds a swappable cell other than (r,c). The first call starts at a random offset; later
    * calls step one column further, wrapping at 8 columns and 10 rows. Once the start has gone
    * round the whole 10x8 window, false means no candidate is left.
    */
   private boolean GetRanCell(int r, int c, boolean isEnd) {

      if (isEnd == false) {
         Ran_R = CCPUB.Random(10);
         Ran_C = CCPUB.Random(8);
         Ran_Cnt = 0;
      } else {         
         // 80 is the size of the 10x8 window. Example: a start of Ran_R 9, Ran_C 7 moves to Ran_C
         // 0, Ran_R 0.
         if (++Ran_Cnt >= 80)
            return false;
         Ran_C = Ran_C + 1;
         
         if ( Ran_C >= 8) {
            Ran_C %= 8;
            Ran_R++;
            if (Ran_R >= 10)
               Ran_R %= 10;
         }
         
      }



      // Returns the first valid cell in row-major order from the start, wrapping inside the window
      // offset by m_Beg_R and m_Beg_C; for example, Ran_R 3 with iOfsR 8 gives window row 1.
      for (int iOfsR = 0; iOfsR < 10; iOfsR++) {
         for (int iOfsC = 0; iOfsC < 8; iOfsC++) {
            Get_R = (Ran_R + iOfsR) % 10 + CCMaze.m_Beg_R;
            Get_C = (Ran_C + iOfsC) % 8 + CCMaze.m_Beg_C;
            
            if (Get_R == r && Get_C == c)
               continue;
            
            if( IsValidCell(Get_R, Get_C) == true )
               return true;
                     
            
         }
      }


      return false;

   }
   
  /**
   * Skips cells outside the screen area or marked uninitialised. Only the two cells to the left
   * and the two above are checked, because the loops fill rows top to bottom and columns left to
   * right.
   */
  private void InitJewels_All() {   
     for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
      for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
         
         int TypeID;
         
         if (CCExec_Scr.IsScrValid(R, C) == false)
            continue;         
         if (CCExec_Scr.IsUnInit(R, C))
            continue;
         
        
         TypeID = CCPUB.Random(CCMaze.m_JewelsMax);
                           
         // step to the next type until it makes no three in a row with the left or upper neighbours
         while (true) {
         
            int R1, C1, R2, C2 ;
            int jewelID = cMaze.JewelsTypeTBL[TypeID];   
            R1 = R;
            C1 = C - 2;
            R2 = R - 2;
            C2 = C;
            int jewelID1 = CCMaze.getCellType(R1, C1,false,false);
            int jewelID2 =CCMaze.getCellType(R1, C1 + 1,false,false);            
            int jewelID3 =CCMaze.getCellType(R2, C2,false,false);
            int jewelID4 =CCMaze.getCellType(R2 + 1, C2,false,false);
            
            // Example: the left pair are both type X and the random index gives X, so the index
            // steps to the next one, wrapping at m_JewelsMax. At most two types can be blocked, so
            // the loop is sure to end when m_JewelsMax is at least 3.
            if ( (jewelID == jewelID1 && jewelID == jewelID2)
                     || (jewelID == jewelID3 && jewelID == jewelID4)) {
                  TypeID++;
                  TypeID %= CCMaze.m_JewelsMax;
                  continue;
            }

            break;
         }

         // The loop above works on indices into JewelsTypeTBL; here the index becomes the actual
         // type.
         TypeID = cMaze.JewelsTypeTBL[TypeID];   
       	 if( R < CCMaze.m_Map_R )
     	        cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeID, 3);
         else  	       	
     	        cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeID, 3);            

      }
   }
    }

   /**
    * If every candidate fails, the last swap has already been undone and the cell keeps its jewel.
    */
   private void Reset_Maze() {

      // swap each cell with a random partner until neither of them forms a match
      for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
         for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
             
            boolean isEnd = false;
            
            if (IsValidCell(R, C) == false)
               continue;
            
            // The first call picks a random start; setting isEnd makes later calls step past the
            // last candidate.
            while (GetRanCell(R, C, isEnd) == true) {
               isEnd = true;
                            
               cMaze.SwapCell_B(R, C, Get_R, Get_C);
               boolean IsLink1 = cMaze.cSwapCtrl.chkSwapResult(R, C);
               boolean IsLink2 = cMaze.cSwapCtrl.chkSwapResult(Get_R, Get_C);
               if (IsLink1 == false && IsLink2 == false)
                  break;
               
               cMaze.SwapCell_B(R, C, Get_R, Get_C);        
            }
                        
         }
      }
      

   }

   /**
    * Types come straight from CCTest.TestTBL by absolute row and column.
    */
   private void InitJewels_Test() {
      for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
         for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
            if (CCExec_Scr.IsScrValid(R, C) == false)
               continue;
            if (CCExec_Scr.IsUnInit(R, C))
               continue;
                        
            int TypeID = CCTest.TestTBL[R][C];                                                        
        cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeID, 3);             
         }
  }
    }
   
   /**
    * Returns without creating jewels while TypeTBL is null, as it is for the star tutorial. A
    * non-zero PropTBL entry becomes the jewel's m_Prop, and the value 5 also turns it into
    * T_MAGIC.
    */
   private void InitJewels_Help() {
      if (CCExec_Help.TypeTBL == null) {
         return;
      }
      for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
         for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {                        
            if (CCExec_Scr.IsScrValid(R, C) == false)
               continue;
            if (CCExec_Scr.IsUnInit(R, C))
               continue;
            int TypeID = CCExec_Help.TypeTBL[R][C];
            
           cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeID, 3);
             if (CCExec_Help.PropTBL != null) {
               if (CCExec_Help.PropTBL[R][C] != 0) {
                            CCMaze.cJewels[R][C].m_Prop = CCExec_Help.PropTBL[R][C];
                        if (CCExec_Help.PropTBL[R][C] == 5) {
                           CCMaze.cJewels[R][C].setJewelsType(CCHelpTBL.T_MAGIC);                     
               }               
            }
            }                 
      }
   } 

   }

}
