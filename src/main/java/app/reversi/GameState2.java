package app.reversi;

/**
 * Pairs a game with a move sequence.
 */
public class GameState2
{
	public ZalnovioGame game = null;
	
	public MoveSequence moves = null;
	
	public GameState2() {
	}
}
