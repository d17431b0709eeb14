package com.game.JewelsStar2.Game;

/**
 * Play mode 2: clear every backplane, then bring the jewel star down. CCExec_Scr loads the
 * backplanes, CCExec_Star brings the star once all are open and passes the level, and CCMaze ends
 * it when the time runs out, so this mode has nothing more of its own to do.
 */
public class CCMode_Scr implements CCMode_OBJ {
	/**
	 * cMaze is not kept; this mode reads nothing from the board.
	 */
	public CCMode_Scr(CCMaze cMaze) {
	}

	public void init() {
	}

	public void Run() {
	}
}
