package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCData;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActTBL;
import com.game.JewelsStar2.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;
import com.game.JewelsStar2.PlayAct.CCActEff;

public class CCExec_Scr {
	
	/**
	 * Allocates the grids at their fixed 10x8 size; ScrMap and ScrFlag are static, so constructing
	 * another instance replaces the grids every static method reads.
	 */
	public CCExec_Scr(CCMaze cMaze) {
		this.cMaze 		= cMaze;
		ScrMap 			= new int [MAP_ER][MAP_EC];
		ScrFlag 		= new int [MAP_ER][MAP_EC];
		cPlayAct 		= new CCPlayAct [MAP_ER][MAP_EC];
	}
	
	/********************************数据定义********************************/
	static public final int 	M_INVALID		= 0x0F800000; 
	/**
	 * A cell value splits as (ScrMap & TYPE_BIT) = layer count and (ScrMap & ATTR_BIT) = flags,
	 * e.g. 0x00200002 is layer 2 with M_LOCK2.
	 */
	static public final int 	TYPE_BIT		= 0x0000FFFF;
	static public final int 	ATTR_BIT		= 0xFFFF0000;
	static public final int 	M_NULL			= 0x00000000;
	static public final int 	M_UNINIT		= 0x00010000;
	static public final int 	M_ICE3			= 0x00020000;
	static public final int 	M_ICE2			= 0x00040000;
	static public final int 	M_ICE1			= 0x00080000;
	static public final int 	M_ICE			= (M_ICE3 | M_ICE2 | M_ICE1);
	static public final int 	M_LOCK3			= 0x00100000;
	static public final int 	M_LOCK2			= 0x00200000;
	static public final int 	M_LOCK1			= 0x00400000;
	static public final int 	M_LOCK			= (M_LOCK3 | M_LOCK2 | M_LOCK1);
	static public final int 	M_STONE3		= 0x00800000;
	static public final int 	M_STONE2		= 0x01000000;
	static public final int 	M_STONE1		= 0x02000000;
	static public final int 	M_STONE			= (M_STONE3 | M_STONE2 | M_STONE1);
	
	static public final int  	M_WALL			= 0x04000000;
	static public final int 	M_MUCUS			= 0x08000000;
	static public final int 	M_IRON			= 0x10000000;
	static public final int 	M_BOMB			= 0x20000000;
	static public final int 	M_GHOST			= 0x40000000;
	
	/**
	 * Flags removed from every cell by clrUseOneAttr.
	 */
	static public final int 	M_USEONE		= (M_UNINIT | M_IRON | M_BOMB | M_GHOST);
	
	/**
	 * Any of these bits makes IsScrNoCtrl return false for a non-empty cell.
	 */
	static public final int 	M_NOCTRL		= (M_ICE | M_LOCK | M_STONE | M_WALL | M_MUCUS);
	
	/**
	 * Layer counts 1 to 4 are the values getScrLayerAct turns into sprite ids; other counts give
	 * -1.
	 */
	static public final int  	M_LAYER1		= 1;
	static public final int  	M_LAYER2		= 2;
	static public final int  	M_LAYER3		= 3;
	static public final int  	M_LAYER4		= 4;
	
	/**
	 * Fixed array bounds; the CCMaze row and column limits used by the loops must stay within 10
	 * and 8.
	 */
	static public final int MAP_ER 				= 10;
	static public final int MAP_EC 				= 8;
	
	static public final int T_PLAYMODE			= 0;
	static public final int T_CONDITION			= 1;
	static public final int T_JEWELSNUM			= 2;
	static public final int T_MOVENUM			= 3;
	/**
	 * Shares index 3 with T_MOVENUM.
	 */
	static public final int T_GAMETIME			= 3;
	static public final int T_SCORENODE1		= 4;
	static public final int T_SCORENODE2		= 5;
	static public final int T_SCORENODE3		= 6;
	
	//移动常量定义
	static public final int MOVEIN				= 1;	//全部进入游戏
	static public final int MOVEOUT				= 2;	//全部离开游戏
	static public final int MOVEING				= 3;	//移动过程出去或进入
	
	
	static public int ScrMap[][]; 					//物体层：行、列；低16位为层数，高16位为属性标志
	static public int ScrFlag[][]; 					//边框绘制标志
	public CCPlayAct	[][]	cPlayAct; 			//每个单元的层动画
	/*********************************************************************************************/
	public CCMaze 		cMaze;						//父对象句柄
	
	static public int Sum_R;						//关卡表行数（最后一行为关卡参数）
	static public int Sum_C;   						//关卡表列数
	static public int [][]		LevelDataTBL;		//当前关卡数据表
	

	/////////////////////////////////////////////////////////////
	//画框配置表
	public final int 	PULLSPEED	= 20;		//幕的移动速度
	
	/**
	 * Each border flag is its own bit in ScrFlag, paired in the same order with a sprite id from
	 * 243 to 258 below.
	 */
	public final int	S_O_LUA		= 2;
	public final int	S_O_RUA		= 4;
	public final int	S_O_LDA		= 8;
	public final int	S_O_RDA		= 16;
	public final int	S_I_LUA		= 32;
	public final int	S_I_RUA		= 64;
	public final int	S_I_LDA		= 128;
	public final int	S_I_RDA		= 256;
	public final int	S_O_U_1		= 512;
	public final int	S_O_U_2		= 1024;
	public final int	S_O_D_1		= 2048;
	public final int	S_O_D_2		= 4096;
	public final int	S_O_L_1		= 8192;
	public final int	S_O_L_2		= 16384;
	public final int	S_O_R_1		= 32768;
	public final int	S_O_R_2		= 65536;
	
	public final int	S_O_LUA_ACT	= 243;
	public final int	S_O_RUA_ACT	= 244;
	public final int	S_O_LDA_ACT	= 245;
	public final int	S_O_RDA_ACT	= 246;
	public final int	S_I_LUA_ACT	= 247;
	public final int	S_I_RUA_ACT	= 248;
	public final int	S_I_LDA_ACT	= 249;
	public final int	S_I_RDA_ACT	= 250;
	public final int	S_O_U_1_ACT	= 251;
	public final int	S_O_U_2_ACT	= 252;
	public final int	S_O_D_1_ACT	= 253;
	public final int	S_O_D_2_ACT	= 254;
	public final int	S_O_L_1_ACT	= 255;
	public final int	S_O_L_2_ACT	= 256;
	public final int	S_O_R_1_ACT	= 257;
	public final int	S_O_R_2_ACT	= 258;
	
	public final int 	SPD			= 0;
	public final int 	SPE			= 1;
	
	/**
	 * Horizontal offset added to every drawn cell and border piece: -480 at the start of a
	 * slide-in, 0 when in place, 480 after a slide-out.
	 */
	static public int m_Pull_X;
	public boolean m_isMoveIn;					//进入时动画标志
	
	//临时变量
	public int R;
	/**
	 * Shared loop counters written by Init, clrUseOneAttr, ShowScr and ShowContour; PlayActFun
	 * reads them back.
	 */
	public int C;
	/////////////////////////////////////////////////////////////
	
	public 
	void Init() {
		// getLevelTBL must run first so LevelDataTBL and Sum_R are set; InitContour must come
		// after the copy loop because it reads ScrMap.
		getLevelTBL();
		for (R = 0; R < CCMaze.m_Sum_R; R++) {
			for (C = 0; C < CCMaze.m_Sum_C; C++) {
				cPlayAct[R][C] = null;
				ScrMap[R][C] = LevelDataTBL[R][C];
				MakeAct(R, C);
			}
		}
		CCMaze.m_PlayMode 		= 2;
		// Row Sum_R is the parameter row below the cell rows, so its first entry is read as the
		// jewel maximum.
		CCMaze.m_JewelsMax 		= LevelDataTBL[Sum_R][0];
		CCMaze.m_PlayCondition 	= 2;
		CCMaze.m_TarScore 		= CCSave.getBestScores(CCGame.g_GameStage);
		// Puts m_Pull_X at -480 so the board slides in from the left.
		setMoveIn (true);
		InitContour();
		ReSetNullClr();		//先请零
	}

	/***************************单元确认操作段****************************/
	private void MakeAct(int R, int C){
		// Empty cells (layer 0) get no animation, and the draw loop skips them, so a null entry is
		// never run.
		int layer = GetScrLayer(R, C);
		if (layer == 0) return;
		cPlayAct[R][C] = new CCPlayAct();
		cPlayAct[R][C].setFrameList(CCActTBL.NodeScr);
		cPlayAct[R][C].switchCtrl(layer);
	}
	
	/**
	 * True for layer 0 or 1.
	 */
	public boolean IsOpened(int R, int C){
		if(GetScrLayer(R, C) <= 1)
			return true;
		return false;
	}
	
	/**
	 * Scans row R from the rightmost column leftward and returns the first non-empty column; an
	 * all-empty row gives m_Map_C - 1.
	 */
	public int getCellValid_R(int R){
		int i, C = CCMaze.m_Map_C - 1;
		for (i = 0; i < CCMaze.m_Map_C; i++) {
			if(IsScrNull(R, CCMaze.m_Map_C - i - 1) == false)
				return CCMaze.m_Map_C - i - 1;
		}
		return C;
	}	

	/**
	 * Scans row R from column 0 rightward; an all-empty row gives 0.
	 */
	public int getCellValid_L(int R){
		int i, C = 0;
		for (i = 0; i < CCMaze.m_Map_C; i++) {
			if(IsScrNull(R, i) == false)
				return i;
		}
		return C;
	}
	
	/**
	 * Scans column C downward from m_Beg_R and returns the first non-empty row, or the caller's R
	 * when the column is empty.
	 */
	public int getCellValid_U(int C, int R){
		for (int i = CCMaze.m_Beg_R; i < CCMaze.m_Map_R; i++) {
			if(IsScrNull(i, C) == false)
				return i;
		}
		return R;
	}

	/**
	 * Same scan from the bottom row up, again falling back to the caller's R.
	 */
	public int getCellValid_D(int C, int R){
		for (int i = CCMaze.m_Map_R - 1; i >= CCMaze.m_Beg_R; i--) {
			if(IsScrNull(i, C) == false)
				return i;
		}
		return R;
	}


	
	/***************************单元操作段****************************/
	static public
	int GetScrAttr(int R, int C) {
		return (ScrMap[R][C]&(ATTR_BIT));
	}
	
	static public
	int GetScrLayer(int R, int C) {
		return (ScrMap[R][C]&(TYPE_BIT));
	}
	
	/**
	 * Replaces the whole flag half and keeps the layer count; attr must hold only high bits, since
	 * any low bits would be ORed into the layer.
	 */
	static public
	void SetScrAttr(int R, int C, int attr) {
		ScrMap[R][C] &= TYPE_BIT;
		ScrMap[R][C] |= attr;
	}
	
	static public	//选择
	boolean IsScrIce(int R, int C){
		if((GetScrAttr(R, C)&M_ICE) != M_NULL) return true;
		return false;
	}
	
	/**
	 * True when the cell is non-empty and carries none of the M_INVALID bits, which are exactly
	 * the three stone stages, wall and mucus.
	 */
	static public	//边界
	boolean IsScrValid(int R, int C){
		if(ScrMap[R][C] == M_NULL) return false;
		if((ScrMap[R][C]&M_INVALID) == M_NULL) return true;
		return false;
	}
	
	static public	//边界
	boolean IsScrNull(int R, int C){
		if(ScrMap[R][C] == M_NULL) return true;
		return false;
	}
	
	static public	//选择
	boolean IsScrNoCtrl(int R, int C){
		if(ScrMap[R][C] == M_NULL) return false;
		if((ScrMap[R][C]&M_NOCTRL) == M_NULL) return true;
		return false;
	}
	
	static public
	boolean IsScrLock(int R, int C){
		return (GetScrAttr(R, C)&M_LOCK) != M_NULL;
	}
	
	static public
	boolean IsScrStone(int R, int C){
		return (GetScrAttr(R, C)&M_STONE) != M_NULL;
	}
	
	static public
	boolean IsScrWall(int R, int C){
		return (GetScrAttr(R, C)&M_WALL) != M_NULL;
	}
	
	static public
	boolean IsScrMucus(int R, int C){
		return (GetScrAttr(R, C)&M_MUCUS) != M_NULL;
	}
	
	static public
	boolean IsUnInit(int R, int C){
		return (ScrMap[R][C]&M_UNINIT) != 0;
	}
		
	/**
	 * Switches on the whole flag word, so a cell with two flags set, or with wall, mucus or a
	 * one-shot flag, gets -1.
	 */
	private 
	int getScrAttrAct(int R, int C){
		switch(GetScrAttr(R, C)){
		case M_STONE3:	return 506;
		case M_STONE2:	return 507;
		case M_STONE1:	return 508;
		case M_LOCK3:	return 474;
		case M_LOCK2:	return 475;
		case M_LOCK1:	return 476;
		case M_ICE3:	return 490;
		case M_ICE2:	return 489;
		case M_ICE1:	return 488;
		}
		return -1;
	}
	
	static public
	int getScrLayerAct(int R, int C){	//层效果动画 
		switch(GetScrLayer(R, C)){
		case M_LAYER1:	return 198;
		case M_LAYER2:	return 197;
		case M_LAYER3:	return 196;
		case M_LAYER4:	return 195;
		}
		return -1;
	}
	
	private 
	int GetScrAttrSPD(int R, int C){
		// Stone and mucus sprites are drawn with SPD (0). Every other attribute uses SPD_SCRATTR (2).
		switch(GetScrAttr(R, C)){
		case M_STONE3:
		case M_STONE2:
		case M_STONE1:
		case M_MUCUS:
			return SPD;
		}
		return CCDEF.SPD_SCRATTR;
	}
	
	/********************************逻辑处理********************************/	
	static public int NullClrCount;
	
	/**
	 * Counts consecutive clears that hit a bare single-layer cell; any layer removal resets it.
	 */
	static public
	void ReSetNullClr(){
		NullClrCount = 0;
	}

	
	/**
	 * SubScrMap goes first and does nothing while any flag is set. With M_ICE1 on layer 2, the ice
	 * is removed and the layer stays 2; only the next clear lowers the layer.
	 */
	static public 
	void ClrScrAttr_1(int R, int C){
		SubScrMap(R, C);
		ClrScrAttr(R, C);
	}
	
	/**
	 * When isMatched is true, the neighbours are hit only if the jewel's m_Flag has bit 0x200.
	 * Each in-bounds orthogonal neighbour loses one ice stage and one stone stage, but locks are
	 * untouched.
	 */
	static public
	void ClrScrAttr_4(int R, int C, boolean isMatched){
		if(isMatched == true){
			if((CCMaze.cJewels[R][C].m_Flag&0x200) != 0x200)
				return;
		}
		ClrScrAttr_4Sub(R + 1, C);
		ClrScrAttr_4Sub(R - 1, C);
		ClrScrAttr_4Sub(R, C + 1);
		ClrScrAttr_4Sub(R, C - 1);
	}
	
	static public
	void ClrScrAttr_4Sub(int R, int C){
		// Bounds start at 0 rather than m_Beg_R/m_Beg_C.
		if(R < 0 || R >= CCMaze.m_Map_R) return;
		if(C < 0 || C >= CCMaze.m_Map_C) return;
		ClrAttr_Ice(R, C);
		ClrAttr_Stone(R, C);
	}
	
	/**
	 * Removes one stage of a single obstacle, in priority lock, then ice, then stone; returns
	 * false when the cell has none of them.
	 */
	static public
	boolean ClrScrAttr(int R, int C){
		if(ClrAttr_Lock(R, C) == true) return true;
		if(ClrAttr_Ice(R, C) == true) return true;
		if(ClrAttr_Stone(R, C) == true) return true;
		return false;
	}

	static public
	boolean ClrAttr_Lock(int R, int C){
		if(IsScrLock(R, C) == true) {
			// Each hit moves one stage down, 3 to 2 to 1 to none, and reports the stage being left
			// (3, 2 or 1) with the effect message at the cell's centre.
			switch(ScrMap[R][C] & M_LOCK){
			case M_LOCK3:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_LOCK | M_LOCK2);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRLOCKA, 3, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_LOCK2:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_LOCK | M_LOCK1);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRLOCKA, 2, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_LOCK1:
			{
				// Clearing the last stage keeps the cell's other attribute bits.
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_LOCK);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRLOCKA, 1, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			}
			return true;
		}
		return false;
	}
	
	static public
	boolean ClrAttr_Ice(int R, int C){
		if(IsScrIce(R, C) == true) {
			// Same three-step countdown as locks; ice sends the same effect message at every
			// stage.
			switch(ScrMap[R][C] & M_ICE){
			case M_ICE3:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_ICE | M_ICE2);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRICEA, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_ICE2:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_ICE | M_ICE1);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRICEA, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_ICE1:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_ICE);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRICEA, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			}
			return true;
		}
		return false;
	}
	
	static public
	boolean ClrAttr_Stone(int R, int C){
		if(IsScrStone(R, C) == true) {
			// Stone also counts down in three hits, but the final hit sends T_SCRSTONE instead of
			// T_SCRSTONEA.
			switch(ScrMap[R][C] & M_STONE){
			case M_STONE3:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_STONE | M_STONE2);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRSTONEA, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_STONE2:
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_STONE | M_STONE1);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRSTONEA, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			case M_STONE1:	//破碎
			{
				SetScrAttr(R, C, GetScrAttr(R, C) & ~M_STONE);
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCRSTONE, 0, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
				break;
			}
			}
			return true;
		}
		return false;
	}
	
	
	static public
	void SubScrMap(int R, int C){
		if(GetScrAttr(R, C) != 0) return;	//如果有属性，则直接返回,不进行更改
		// A layer above 1 is decremented; the ScrMap-- is safe because the flag half is zero here.
		if(GetScrLayer(R, C) > 1){
			ScrMap[R][C] --;
			ReSetNullClr();
		}else{
			//连续空消次数过多时生成随机闪电
			if(NullClrCount++ > 21){
				CCExec_RanBlitz.setMakeRanThunder(1);
			}
			return;
		}
	}
	

	
	/*************************************绘制*************************************/
	public 
	boolean IsMoved(int mType){
		// MOVEIN is done only at exactly 0 and MOVEOUT only at exactly 480, which RunCtrl's clamps
		// make reachable; MOVEING always reports true.
		if(mType == MOVEIN){
			if(m_Pull_X == 0) {
				return true;
			}
		}
		if(mType == MOVEOUT){
			if(m_Pull_X == 480){
				return true;
			}
		}
		if(mType == MOVEING){
			return true;
		}
		return false;
	}
	
	public
	void clrUseOneAttr(){
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			// C advances at the bottom of the body instead of in the loop header.
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C = C) {
				// This clears UNINIT, IRON, BOMB and GHOST. It keeps the layer count and the other
				// attributes.
				ScrMap[R][C] &= ~M_USEONE;		//清除M_USEONE标志
				C ++;
			}
		}
	}
	
	private 
	void RunCtrl(){
		// The pull offset only ever increases, by a time-scaled step from PULLSPEED. Sliding in
		// stops at 0 and sliding out stops at 480; setMoveIn(false) does not reset the offset, so
		// a slide-out starts from where the board is.
		m_Pull_X += CCPUB.getDeltaTime_H(PULLSPEED);
		if(m_isMoveIn){
			if(m_Pull_X >= 0){
				m_Pull_X = 0;
			}
		}else{
			if(m_Pull_X >= 480){
				m_Pull_X = 480;
			}
		}
	}
	
	/**
	 * Draws with the current offset, then advances it, and returns true only once the board rests
	 * at 0.
	 */
	public boolean Run(){
		ShowScr();
		ShowContour();
		RunCtrl();
		return IsMoved(MOVEIN);
	}

	
	public void setMoveIn(boolean isIn){
		if(isIn == true)
			m_Pull_X = -480; 
		m_isMoveIn = isIn;
	}

	
	private void ShowScr(){
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if(GetScrLayer(R, C) >= M_LAYER1){
					// Only x takes the pull offset, so the board slides horizontally.
					int lx = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X + m_Pull_X;
					int ly = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y;
					PlayActFun(R, C, lx, ly);
					//写spr  属性0 无属性
					if(GetScrAttr(R, C) != M_NULL){
						// An attribute sprite is drawn over the layer animation at the same point.
						int lSpd = GetScrAttrSPD(R, C);
						Gbd.canvas.writeSprite(getScrAttrAct(R, C), lx, ly, lSpd);
					}
				}
			}
		}
	}
	
	private void PlayActFun(int R, int C, int lx, int ly){
		cPlayAct[R][C].mXVal = lx;
		cPlayAct[R][C].mYVal = ly;
		cPlayAct[R][C].Run();
		// Reads the layer through the R and C fields, which ShowScr has set to the same cell being
		// drawn.
		int lLayer = GetScrLayer(this.R, this.C);
		//调整层开关之【平滑显示】
		if(lLayer < cPlayAct[R][C].mCtrl){
			cPlayAct[R][C].mScaleX -= 0.08f;
			if(cPlayAct[R][C].mScaleX <= 0){
				cPlayAct[R][C].mScaleX = 0;
				cPlayAct[R][C].switchCtrl(cPlayAct[R][C].mCtrl - 1);
			}
		}else{
			cPlayAct[R][C].mScaleX += 0.08f;
			if(cPlayAct[R][C].mScaleX >= 1){
				cPlayAct[R][C].mScaleX = 1;
			}
		}
		cPlayAct[R][C].show();
	}
	
	
	/////画边框//没有的数据,画一个就行了						////////////////////
	//简化操作表,最先进行此初始化，在进行绘制，然后计算出摸种边框的参数，然后按照此表画相应的框
	private void InitContour(){
		// Runs over the whole 10x8 grid, not just the CCMaze play range, so border flags can sit
		// on empty cells around the board.
		for (int R = 0; R < MAP_ER; R++) {
			for (int C = 0; C < MAP_EC; C++) {
				ScrFlag[R][C] = 0x0;
				boolean IC  = InitContourSub(R	,	C);
				boolean IMC = InitContourSub(R-1,	C);
				boolean IPC = InitContourSub(R+1,	C);
				boolean IMR = InitContourSub(R	,	C-1);
				boolean IPR = InitContourSub(R	,	C+1);
				boolean LAC = InitContourSub(R-1,	C-1);
				boolean RAC = InitContourSub(R-1,	C+1);
				boolean LDC = InitContourSub(R+1,	C-1);
				boolean RDC = InitContourSub(R+1,	C+1);
				// Outer corners mark an occupied cell whose two orthogonal neighbours and the
				// diagonal between them are empty. For example, nothing above, left or up-left
				// sets S_O_LUA.
				if(( IC) && ((!LAC) && (!IMR) && (!IMC))) ScrFlag[R][C] |= S_O_LUA; 
				if(( IC) && ((!RAC) && (!IPR) && (!IMC))) ScrFlag[R][C] |= S_O_RUA; 
				if(( IC) && ((!LDC) && (!IMR) && (!IPC))) ScrFlag[R][C] |= S_O_LDA; 
				if(( IC) && ((!RDC) && (!IPR) && (!IPC))) ScrFlag[R][C] |= S_O_RDA; 
				// Inner corners mark an empty cell whose two orthogonal neighbours are both
				// occupied, such as left and above for S_I_LUA.
				if((!IC) && ((IMR) && (IMC))) ScrFlag[R][C] |= S_I_LUA; 
				if((!IC) && ((IPR) && (IMC))) ScrFlag[R][C] |= S_I_RUA; 
				if((!IC) && ((IMR) && (IPC))) ScrFlag[R][C] |= S_I_LDA; 
				if((!IC) && ((IPR) && (IPC))) ScrFlag[R][C] |= S_I_RDA; 
				// Edge pieces mark an occupied cell with an empty side. The _1/_2 pieces for top
				// and bottom depend on whether the left or right neighbour is present, and those
				// for left and right on whether the upper or lower neighbour is present.
				if(( IC) && ((!LAC) && (IMR) && (!IMC))) ScrFlag[R][C] |= S_O_U_1; 
				if(( IC) && ((!RAC) && (IPR) && (!IMC))) ScrFlag[R][C] |= S_O_U_2; 
				if(( IC) && ((!LDC) && (IMR) && (!IPC))) ScrFlag[R][C] |= S_O_D_1; 
				if(( IC) && ((!RDC) && (IPR) && (!IPC))) ScrFlag[R][C] |= S_O_D_2; 
				if(( IC) && ((!LAC) && (!IMR) && (IMC))) ScrFlag[R][C] |= S_O_L_1; 
				if(( IC) && ((!LDC) && (!IMR) && (IPC))) ScrFlag[R][C] |= S_O_L_2; 
				if(( IC) && ((!RAC) && (!IPR) && (IMC))) ScrFlag[R][C] |= S_O_R_1; 
				if(( IC) && ((!RDC) && (!IPR) && (IPC))) ScrFlag[R][C] |= S_O_R_2; 
			}
		}
	}
	
	/**
	 * Off-grid positions count as empty, so cells on the outer rows and columns get outer borders.
	 */
	private boolean InitContourSub(int R, int C){
		if(R < 0) return false;
		if(R >= MAP_ER) return false;
		if(C < 0) return false;
		if(C >= MAP_EC) return false;
		if(ScrMap[R][C] != 0) return true;
		return false;
	}
	
	/**
	 * Draws every set border piece at the cell's position with the same pull offset, so the frame
	 * moves with the cells.
	 */
	private void ShowContour(){
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				int lx = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X + m_Pull_X;
				int ly = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y;
				if((ScrFlag[R][C]&S_O_LUA) == S_O_LUA) Gbd.canvas.writeSprite(S_O_LUA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_RUA) == S_O_RUA) Gbd.canvas.writeSprite(S_O_RUA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_LDA) == S_O_LDA) Gbd.canvas.writeSprite(S_O_LDA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_RDA) == S_O_RDA) Gbd.canvas.writeSprite(S_O_RDA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_I_LUA) == S_I_LUA) Gbd.canvas.writeSprite(S_I_LUA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_I_RUA) == S_I_RUA) Gbd.canvas.writeSprite(S_I_RUA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_I_LDA) == S_I_LDA) Gbd.canvas.writeSprite(S_I_LDA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_I_RDA) == S_I_RDA) Gbd.canvas.writeSprite(S_I_RDA_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_U_1) == S_O_U_1) Gbd.canvas.writeSprite(S_O_U_1_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_U_2) == S_O_U_2) Gbd.canvas.writeSprite(S_O_U_2_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_D_1) == S_O_D_1) Gbd.canvas.writeSprite(S_O_D_1_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_D_2) == S_O_D_2) Gbd.canvas.writeSprite(S_O_D_2_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_L_1) == S_O_L_1) Gbd.canvas.writeSprite(S_O_L_1_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_L_2) == S_O_L_2) Gbd.canvas.writeSprite(S_O_L_2_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_R_1) == S_O_R_1) Gbd.canvas.writeSprite(S_O_R_1_ACT, lx, ly, 0);
				if((ScrFlag[R][C]&S_O_R_2) == S_O_R_2) Gbd.canvas.writeSprite(S_O_R_2_ACT, lx, ly, 0);
			}
		}
	}
	
	
	private void getLevelTBL(){
		// The first entry of the stage's parameter row, minus one, is the index of the level data
		// table.
		LevelDataTBL = CCData.getLevelData(CCData.getLevelPara(CCGame.g_GameStage)[0] - 1);
		Sum_R = LevelDataTBL.length - 1;
		// Width is taken from row 1, so the table needs at least two rows.
		Sum_C = LevelDataTBL[1].length;
	}
}
