package app.reversi;

import app.game.Side;

/**
 * Holds a side's colour and turn state. done is only ever set to true here.
 */
public class PlayerSide
{
	/**
	 * The board to play on.
	 */
	public Board board;

	/**
	 * The color of the player (WHITE or BLACK).
	 */
	public Side color;

	/**
	 * Indicates that player has finished his move.
	 */
	public boolean done = false;

	public ZalnovioGame game = null;
	
	public PlayerSide() {
		this.done = false;
	}
	
	public void markDone() {
		this.done = true;
	}
}
