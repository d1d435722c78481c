/*
 * Holds a game's two player sides, the side to move, its state and result, and its info. State
 * starts at NotStarted and result at Undefined, and getInfo reads info while holding the
 * instance's lock.
 */
package app.game;

import app.reversi.PlayerSide;

public class Game {
	
	public class GameInfo {
		public Side startingSide;
		public String site;
		public String event;
		public String date;
	}

	
	public PlayerSide whitePlayer;

	public PlayerSide blackPlayer;
	
	public PlayerSide playerToMove;
	
	public Side turn;
	
	public GameState state = GameState.NotStarted;
	
	public GameResult result = GameResult.Undefined;
	
	public GameInfo info;
	
	public GameInfo getInfo() {
		synchronized(this) {
			return info;
		}
	}
	
}
