/*
 * Holds up to BUFFMAX obstacle generators. Each generator counts down on every MakeObstacle call.
 * When its count drops below zero, it turns the given cell into its obstacle type and rearms with
 * Dly1 plus a random offset over the span Dly2 - Dly1.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Obstacle {
	public static final int BUFFMAX = 3;	//暂时弄3种障碍
	public static CCObstacle[] cObstacle;
	public CCMaze cMaze;
	public static int curIdx, m_Idx;
	
	public class CCObstacle {
		public int Type;
		public int Count;
		public int Dly1;
		public int Dly2;
	}
	
	public CCExec_Obstacle(CCMaze cMaze) {
		this.cMaze = cMaze;
		cObstacle = new CCObstacle[BUFFMAX];
	}
	
	public void Init() {
		for (m_Idx = 0, curIdx = 0; curIdx < BUFFMAX; curIdx++) {
			cObstacle[curIdx] = null;
		}
	}
	public void MakeObstacle(int atRow, int atR, int atC) {
		for (curIdx = 0; curIdx < BUFFMAX; curIdx++) {
			if (cObstacle[curIdx] != null) {
				// Several generators can fire on the same call, and the last one in slot order
				// sets the cell's type.
				if (--cObstacle[curIdx].Count < 0) {
					cObstacle[curIdx].Count = 
							CCPUB.Random(cObstacle[curIdx].Dly2 - 
									     cObstacle[curIdx].Dly1) + 
							cObstacle[curIdx].Dly1;
					CCMaze.cJewels[atR][atC].setJewelsType(cObstacle[curIdx].Type);
				}
			}
		}
	}
	public void Run() {
		
	}
	/**
	 * Type 0 registers nothing. Generators fill slots in call order from m_Idx, which Init resets
	 * to 0.
	 */
	public void setObstacle(int atType, int atDly1, int atDly2) {
		if (atType == 0) {
			return;
		}
		this.cObstacle[m_Idx] = new CCObstacle();
		this.cObstacle[m_Idx].Type = atType;	
		this.cObstacle[m_Idx].Dly1 = atDly1;
		this.cObstacle[m_Idx].Dly2 = atDly2;
		this.cObstacle[m_Idx].Count = CCPUB.Random(atDly2 - atDly1) + atDly1;
		m_Idx++;
	}
}
