package com.game.JewelsStar2.Game;

/**
 * A play mode of the board: CCMaze calls init at level start and Run every frame of play.
 */
public interface CCMode_OBJ {
	void init();
	/**
	 * Called only during play, once every frame.
	 */
	void Run();
}
