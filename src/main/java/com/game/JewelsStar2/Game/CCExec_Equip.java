/*
 * Runs an equipment bar of up to three item slots and the one item being dragged from it onto the
 * jewel board. Each frame, every slot with charges left checks for a touch-down on its sprite and
 * draws itself at the bar position plus its own offset. A hit creates the shared cCtrl drag
 * object, and no slot reacts while cCtrl exists. The dragged item follows the finger; on release
 * it either applies its effect and spends one charge, or slides away toward (0,740) and vanishes.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Equip {
	public final int E_NULL 	 		= 0 ;
	public final int E_MAGIC 	 		= 1 ;
	public final int E_BOMB  	 		= 2 ;
	public final int E_CLR_H 	 		= 3 ;
	public final int E_CLR_V 	 		= 4 ;
	public final int E_CLR_1 	 		= 5 ;

	public final int SPD				= 5 ;
	public final int SETOFF_X 			= 0 ;
	public final int SETOFF_Y 			= 60;
	public final int[] E_ACTTBL		= new int[]{ -1,30,24,24,24,24,24 };
	public final int EQUIPMAX	 		= 3 ;
	public final int C_MOVE			= 1 ;
	public final int C_BACK			= 2 ;
	public final int C_PUTIN			= 3 ;
	/**
	 * Static, so every instance shares the slots and the drag; the constructor reallocates the
	 * slot array and Init clears both.
	 */
	public static CCEquip[] cEquip ;
	public static CCCtrl cCtrl ;

	public int m_BarX,m_BarY;

	public CCExec_Equip( CCMaze maze ){
		cEquip = new CCEquip[EQUIPMAX];
		Init();
	}

	public class CCEquip{
		public int X,Y;
		public int Type=-1;
		public int Num=0;

		private void Run(){
			if( Num <= 0 ) return ;
			chkTouch();
			Show();
		}
		private void Show(){
			Gbd.canvas.writeSprite( E_ACTTBL[Type],m_BarX + X,m_BarY + Y,5, 1 ,1 ,1 ,1 ,0.8f ,0.8f, 0 ,false,false);
		}
		private void chkTouch(){
			if( cCtrl != null ) return ;
			if( Num == 0 ) return ;
			if( !CCTouch.chkTouchDown() ) return ;
			final int _tx = CCTouch.getTouchDown_X();
			final int _ty = CCTouch.getTouchDown_Y();
			if( Gbd.canvas.collideRectonSprite( _tx,_ty,2,2,2,2,24 ,m_BarX + X,m_BarY + Y) ){

				// The drag starts SETOFF_Y above the finger: a touch at (100, 400) places cCtrl at
				// (100, 340), and chkTouch keeps that offset while moving.
				setCtrl(Type,_tx + SETOFF_X,_ty - SETOFF_Y);

			}
		}
	}
	/**
	 * Type 0 cancels the drag; otherwise a drag is created only when none exists, so a new touch
	 * never replaces an item already held.
	 */
	private void setCtrl(int type,int x,int y){
		if( type == 0 ){
			cCtrl = null ;
			return ;
		}
		if( cCtrl == null ){
			cCtrl = new CCCtrl();
			cCtrl.Type = type ;
			cCtrl.X = x ;
			cCtrl.Y = y ;
		}
	}
	/**
	 * Ctrl is a state machine: C_MOVE follows the finger, C_BACK slides away, C_PUTIN applies the
	 * effect once and clears cCtrl.
	 */
	public class CCCtrl{
		public int Type=0;
		public int X = 0;
		public int Y = 0;
		public int R = 0;
		public int C = 0;
		public int Ctrl=1;
		public float Rotation=0;
		public float Scale=1.0f;

		private void Run(){
			Ctrl();
			Show();
		}
		private void Ctrl(){
			switch (Ctrl) {
				case C_MOVE:
					chkTouch();
					break;
				case C_BACK:
					final int __x = 0 ;
					final int __y = 740 ;
					// Steps 20 pixels per frame toward (0,740): from (200,540) the angle is 135
					// degrees, so X and Y change by -14 and 14 after truncation.
					double ang = Math.atan2( (__y - Y),(__x - X));
					final int spd = 20 ;
					X += (int)(Math.cos(ang) * spd) ;
					Y += (int)(Math.sin(ang) * spd) ;
					// Reaching the bar's row ends the drag; Show then draws nothing this
					// frame.
					if( Y > 730 ){
						cCtrl = null ;
					}
					if( Y > 500 ){
						Scale += CCPUB.getOffset(Scale,0.4f, CCPUB.getDeltaTime_H( 0.02f ) );
					}
					break;
				case C_PUTIN:
					ExecEquip(R,C);
					cCtrl = null ;
					break;
			}
		}
		private void ExecEquip(int r,int c){
			// Spends one charge from the first slot of this type that has one; a spent slot stays
			// with Num 0 and Run then skips it.
			SubEquipBar(cCtrl.Type,1);
			CCMedia.PlaySound(CCMedia.SFX_STONE);
			switch( cCtrl.Type ){
				case E_MAGIC:
					CCMaze.cJewels[r][c].setJewelsType(CCHelpTBL.T_MAGIC);
					CCMaze.cJewels[r][c].m_Prop = 5 ;
					break;
				case E_CLR_H:
					CCMaze.cJewels[r][c].m_Prop = 3 ;
					break;
				case E_CLR_V:
					CCMaze.cJewels[r][c].m_Prop = 4 ;
					break;
				case E_CLR_1:
					ExecEquip_CLR_1(r,c);
					break;
				case E_BOMB:
					CCMaze.cJewels[r][c].m_Prop = 1 ;
					break;
			}
		}
		/**
		 * Ice or stone on the cell is removed instead of the jewel; a jewel-less cell goes to
		 * SubScrMap; a jewel is cleared only if its cell type is not -1 and getCellCtrl returns 3.
		 */
		private void ExecEquip_CLR_1(int r,int c){
			if( CCExec_Scr.IsScrIce(r,c) ){
				CCExec_Scr.ClrAttr_Ice(r, c) ;
				return ;
			}else if( CCExec_Scr.IsScrStone(r,c) ){
				CCExec_Scr.ClrAttr_Stone(r,c) ;
				return ;
			}else if( CCMaze.cJewels[r][c] == null ){
				CCExec_Scr.SubScrMap(r, c);
				return ;
			}else if( CCMaze.getCellType(r, c, false, false) == -1 ) return ;
			if( CCMaze.getCellCtrl(r, c) != 3 ) return ;
			CCMaze.SetJewelsClr1( r,c ,0);
		}
		/**
		 * Except while returning, recomputes R and C from the item's position and draws a marker
		 * at the centre of that cell when it is on the board.
		 */
		private void Show(){
			if( cCtrl == null ) return ;
			Gbd.canvas.writeSprite( E_ACTTBL[Type], X,Y,6 ,1 ,1 ,1 ,1 ,Scale ,Scale ,Rotation ,false,false);
			if( Ctrl == C_BACK ) return ;

			C = CCMaze.getCell_Col(X);
			R = CCMaze.getCell_Row(Y);
			if( C == -1 ) return ;
			if( R == -1 ) return ;

			if( CCExec_Scr.IsScrNull(R, C)) return ;

			Gbd.canvas.writeSprite(	553,
									CCMaze.getCell_CX(C),
									CCMaze.getCell_CY(R),
									5 );
		}
		private boolean chkAreaValid(){
			if( C == -1 ) return false ;
			if( R == -1 ) return false ;
			if( CCExec_Scr.IsScrNull(R, C)) return false ;
			if( CCMaze.cJewels[R][C] == null ) return false ;
			return true ;
		}
		/**
		 * On release, a valid cell moves only E_CLR_1 to C_PUTIN; other types stay held in C_MOVE,
		 * and an invalid cell sends any type back.
		 */
		private void chkTouch(){
			if( CCTouch.chkTouchMove() ){
				X = CCTouch.getTouchMove_X() + SETOFF_X ;
				Y =     CCTouch.getTouchMove_Y() - SETOFF_Y ;
			}
			if( CCTouch.chkTouchUp() ){
				C = CCMaze.getCell_Col(cCtrl.X);
				R = CCMaze.getCell_Row(cCtrl.Y);
				if( chkAreaValid() ){
					switch( cCtrl.Type ){
						case E_CLR_1:
							Ctrl = C_PUTIN ;
							break;
					}
				}else{
					Ctrl = C_BACK ;
				}
			}
		}
	}
	/**
	 * Takes from the first matching slot with a positive count, clamping at 0; without such a slot
	 * nothing changes.
	 */
	private void SubEquipBar(int type,int num){
		for(int z=0;z<EQUIPMAX;z++){
			if( cEquip[z] == null ) continue ;
			if( cEquip[z].Type != type ) continue ;
			if( cEquip[z].Num <= 0 ) continue ;
			cEquip[z].Num -= num ;
			if( cEquip[z].Num < 0 ) cEquip[z].Num = 0 ;
			return ;
		}
	}
	/**
	 * Spent slots are not null, so once three slots exist further additions are dropped until
	 * Init.
	 */
	public void AddEquipBar(int type,int num,int x,int y){
		for(int z=0;z<EQUIPMAX;z++){
			if( cEquip[z] != null ) continue ;
			cEquip[z] = new CCEquip();
			cEquip[z].Type = type ;
			cEquip[z].Num = num ;
			cEquip[z].X = x ;
			cEquip[z].Y = y ;
			return ;
		}
	}
	public void Init(){
		cEquip[0] = null ;
		cEquip[1] = null ;
		cEquip[2] = null ;
		cCtrl = null ;
	}
	public void Run(){
		for(int z=0;z<EQUIPMAX;z++){
			if( cEquip[z] == null ) continue ;
			cEquip[z].Run();
		}
		if( cCtrl != null ) cCtrl.Run();
	}
	public void setPos(int barX, int barY) {
		m_BarX = barX ;
		m_BarY = barY ;
	}

}
