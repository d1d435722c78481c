package app.reversi;

import app.game.Side;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of the moves made in a game.
 */
public class MoveList {

	/**
	 * The snapshot of the history used by restoreFromSaved().
	 */
	public MoveList saved = null;

	/**
	 * The moves made so far.
	 */
	public List<Move> moves = new ArrayList<Move>();

	/**
	 * Initializes all state.
	 */
	public MoveList() {
		this.saved = null;
	}

	/**
	 * Parses a comma separated list of moves.
	 */
	public static MoveList parse(String movesStr) throws Exception {
		// An empty string is rejected here, so callers that may hold no moves check for that
		// before parsing.
		if (StringUtils.isEmpty(movesStr)) {
			throw new Exception();
		}

		MoveList moveList = new MoveList();
		
		// A single move with no comma gives a one-element array.
		String[] movesArr = movesStr.split(",");
		if (movesArr.length < 1) {
			return moveList;
		}
			
		for(int i = 0; i < movesArr.length; i++) {
			Move move = Move.parse(movesArr[i]);
			moveList.moves.add(move);
		}
				
		return moveList;
	}

	/**
	 * The list is refilled with the same Move objects held by the snapshot; no copies are made.
	 */
	public void restoreFromSaved() {
		if (this.saved != null)  {
			this.moves.clear();
			for (Move move : this.saved.moves) {
				this.moves.add(move);
			}
		}
	}
	
	/**
	 * Takes the moves made so far as the snapshot that restoreFromSaved() goes back to.
	 */
	public void commit() {
		this.saved = copy();
	}

	/**
	 * The copy is made by formatting the list and parsing it back, so only what Move.toString
	 * writes survives, such as colour, from, to and pass; pips and isCapture are lost.
	 */
	public MoveList copy() {
		String gameState = this.toString();
		try {
			if (StringUtils.isEmpty(gameState))
				return new MoveList();
			
			return MoveList.parse(gameState);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Returns the trailing moves made by the specified side, latest first.
	 */
	public List<Move> movesBy(Side c) {
		List<Move> moves = new ArrayList<Move>();
		
		// The scan walks back from the newest move and stops at the first move of another side.
		for (int i = this.moves.size() - 1; i >= 0; i--) {
			Move move = this.moves.get(i);
			if (move.color != c)
				return moves;
			
			moves.add(move);
		}
		
		return moves;
	}

	public String toString() {
		String str = "";
		int movesCount = this.moves.size();
		for (int i = 0; i < movesCount; i++) {
			str += this.moves.get(i) + ",";
		}
		
		str = StringUtils.trimEnd(str, ',');
		
		return str;
	}
	
}
