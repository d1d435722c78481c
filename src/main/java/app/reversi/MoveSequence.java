package app.reversi;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The ordered sequence of moves.
 * 
 * May be used to represent single-step moves,
 * or a sequence of all moves that a piece may perform starting from a given position.
 */
public class MoveSequence extends ArrayList<Move>
{
	public MoveSequence() {
	}

	/**
	 * Creates a copy of the move sequence.
	 */
	public MoveSequence copy() {
		// This is a shallow copy, so both sequences share the same Move objects.
		MoveSequence dest = new MoveSequence();
        Iterator<Move> it = this.iterator();
        while(it.hasNext()) {
        	dest.add(it.next());
        }

        return dest;
	}

	/**
     * Returns a string representation of the move sequence.
     */
    public String toString() {
    	String result = "";
		Iterator<Move> it = this.iterator();
	    while(it.hasNext()) {
	    	result += it.next().toString() + " ";
	    }
    	// Moves are separated by single spaces, with no trailing space.
    	return result.trim();
    }
}
