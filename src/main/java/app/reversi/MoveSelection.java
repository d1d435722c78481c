/*
 * Pairs a ZalnovioGame with a MoveSequence; both fields stay null until a caller assigns them.
 */
package app.reversi;

public class MoveSelection
{
	public ZalnovioGame game = null;
	
	public MoveSequence moves = null;
	
	public MoveSelection() {
	}
}
