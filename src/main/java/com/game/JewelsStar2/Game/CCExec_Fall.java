/*
 * Moves jewels down the board under gravity, with diagonal slides into cells nothing above can
 * fill. After CCMaze.m_FallDly runs out, Run rescans the grid bottom to top each frame. Each jewel
 * reserves a landing row in Fall_F through getValidRow, so jewels higher in the column aim above
 * it. Its ctrl value picks the motion: 0 or 3 straight down, 1 left, 2 right. setToWait snaps a
 * stopped jewel to its cell centre.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Fall {

	public final static int MAP_ER	 		= 10 ;
	public final static int MAP_EC 		= 8 ;
    public final static int FALLSPEED_LR	= 6 ;
    public final static int FALLSPEED 		= 8 ;

    public int C,R;
	public CCJewels[][] cJewels ;
	public CCMaze       cMaze ;
	/**
	 * Reserved landing rows, indexed [row][column], cleared by Init at the start of each scan.
	 */
	public boolean[][]  Fall_F;

	public CCExec_Fall( CCMaze maze ){
		cMaze   = maze ;
		cJewels = CCMaze.cJewels ;
        Fall_F = new boolean[MAP_ER][MAP_EC];
	}
	private void Init(){

		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++){
			for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++){
				Fall_F[R][C] = false ;
			}
		}
        CCMaze.m_Falling = false ;
	}
	/**
	 * The cell contents and their Fall_F reservation swap together; the jewel's pixel position
	 * stays put, and the case 1 branch of Run slides it across.
	 */
	private boolean setToFall_L(int r,int c){
		if( !IsMayFall_LR(r+1,c-1)) return false ;
		cJewels[r][c].setJewelsCtrl(1);
		cMaze.SwapCell_A(r,c,r+1,c-1);
		SwapFall_F(r,c,r+1,c-1);
		return true ;
	}
	private boolean setToFall_R(int r,int c){
		if( !IsMayFall_LR(r+1,c+1)) return false ;
		cJewels[r][c].setJewelsCtrl(2);
		cMaze.SwapCell_A(r,c,r+1,c+1);
		SwapFall_F(r,c,r+1,c+1);
		return true ;
	}
    private void setToWait(int r,int c){

        cJewels[r][c].cPlayAct.mYVal = CCMaze.getCell_CY(r) ;
        cJewels[r][c].cPlayAct.mXVal = CCMaze.getCell_CX(c) ;

        cJewels[r][c].setJewelsCtrl(3);

    }
	public boolean IsMayFall_LR(int r,int c){
		if( r < 0 || r > CCMaze.m_Map_R - 1 ) return false ;
		if( c < 0 || c > CCMaze.m_Map_C - 1 ) return false ;
		if( cJewels[r][c] != null ) return false ;
		if( !CCExec_Scr.IsScrValid(r,c) ) return false ;
		//★向上检查：先遇到石头、蛛网、锁或墙壁则可以斜落，先遇到宝石则不可以
		r --;
		// Reaching the top without a blocker returns false, so cells open from above are filled by
		// straight falls instead.
		for( ; r >= 0 ; r-- ){
			if( CCExec_Scr.IsScrStone(r,c) ) return true ;
			if( CCExec_Scr.IsScrMucus(r,c) ) return true ;
			if( CCExec_Scr.IsScrLock( r,c) ) return true ;
			if( CCExec_Scr.IsScrWall( r,c) ) return true ;
			if( cJewels[r][c] != null ) break ;
		}
		return false ;
	}
	public void Run(){
		if( CCMaze.m_FallDly > 0 ){
			 CCMaze.m_FallDly = CCMaze.m_FallDly - CCPUB.getDeltaTime_H(1) ;
			return ;
		}
        CCMaze.m_Falling = false ;
		if( CCMaze.m_IsFall ) {

			Init();

			for(int r=CCMaze.m_Beg_R;r<CCMaze.m_Map_R;r++){
				for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++){
					// With m_Beg_R 0 and m_Map_R 10, r = 0 gives R = 9 and r = 9 gives R = 0, so
					// lower jewels reserve their rows first.
					R = CCMaze.m_Beg_R + ( CCMaze.m_Map_R - 1 - r ) ;	//★从下往上处理
					if( cJewels[R][C] == null ) continue ;
					final int row = getValidRow(R,C,R); 				//获取下一个需要放入有效格子（可以放入宝石的格子）的Row
					Fall_F[row][C] = true ;
					final int ctrl = CCMaze.getCellCtrl(R,C);
					switch(ctrl){

                        case 0:
                        case 3:
							cJewels[R][C].setJewelsCtrl(0);
                            cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED) ;
                            if( cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R) ) {
                                //★下方为空且未到达目标行时，继续往下
                                if( R != CCMaze.m_Map_R-1 && cJewels[R+1][C] == null &&
                                    cJewels[R][C].cPlayAct.mYVal < CCMaze.getCell_CY(row) ){
									cMaze.SwapCell_A(R,C,R+1,C);
									break ;
								}
								setToWait(R,C);
								// Only a jewel that was falling shakes and plays the sound; one
								// already waiting just rechecks for a diagonal slide.
								if( ctrl == 0 ){
									cJewels[R][C].setShake();
									CCMaze.m_Falling = true ;
									CCMedia.PlaySound( 9 );
								}
								if( !CCExec_Scr.IsScrLock(R, C) ){
									 if( !setToFall_R(R,C) )
										     setToFall_L(R,C) ;
								}
							}
							break;
						case 1:
						    cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED_LR) ;
							cJewels[R][C].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(FALLSPEED_LR) ;
                            if( cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R) ) {
                                // Slides further left only when straight down is closed; otherwise
                                // it is snapped and falls vertically next frame as ctrl 3.
                                if( R == CCMaze.m_Map_R-1 || cJewels[R+1][C] != null ||
								    cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(row) ){
									if( !CCExec_Scr.IsScrLock(R, C) && setToFall_L(R,C) )
									 break ;
								}
								setToWait(R,C);
							}
							break;
						case 2:
							cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED_LR) ;
							cJewels[R][C].cPlayAct.mXVal += CCPUB.getDeltaTime_H(FALLSPEED_LR) ;
                            if( cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R) ) {
                                if( R == CCMaze.m_Map_R-1 || cJewels[R+1][C] != null ||
									cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(row) ){
									if( !CCExec_Scr.IsScrLock(R, C) && setToFall_R(R,C) )
									 break ;
								}
								setToWait(R,C);
							}
							break;
					}
				}
			}
		}
		// Keeps the scan enabled for every later frame.
		CCMaze.m_IsFall = true ;
	}
	public void SwapFall_F(int rA,int cA,int rB,int cB){
		boolean tmp = Fall_F[rA][cA] ;
		Fall_F[rA][cA] = Fall_F[rB][cB] ;
		Fall_F[rB][cB] = tmp ;
	}
	// 获取指定（由R,C坐标）下方可放入的有效格子的Row，有可能是锁所在的Row
	public int getValidRow(int r,int c,int row){
		for(int i=r;i<CCMaze.m_Map_R;i++){
			if( CCExec_Scr.IsScrNull(i,c)  ) continue ;
			if( Fall_F[i][c] )  break ;						//下一个位置已被设置
			if( CCExec_Scr.IsScrStone(i,c) )  break ;		//被石头阻隔
			if( CCExec_Scr.IsScrMucus(i,c) )  break ;		//被蛛网阻隔
			if( CCExec_Scr.IsScrWall(i,c)  )  break ;		//被墙壁阻隔
			if( CCExec_Scr.IsScrLock(i,c)  ) {				//被锁阻隔
				row = i ;
				break ;
			}
			row = i ;
		}
		return row ;
	}

}
