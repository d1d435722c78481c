package app.reversi;

import app.game.Side;
import app.util.StringUtils;

/** The move is made from the point specified by "from" field to the point specified by "to" field.
 */
public class Move
{
    /**
     * The original position from which the piece is moved.
     */
    public int from = 0;

    /**
     * The new valid position to which the piece is moved.
     */
    public int to = 0;

    /**
	* The number of pips to move.
	*/
	public int pips = 0;
	
	/**
	 * A parsed move's colour is set from its first character; anything other than W or w gives
	 * BLACK.
	 */
	public Side color;
	
	public boolean isCapture = false;

	public boolean isPass = false;

	@Override
	public String toString() {
		if (isPass) {
	    	return (this.color.symbol()) + "";
    	}

		String str = "";
		str += (this.color.symbol());
    	str += this.from + "-" + this.to;
    	return str;
    }

	/**
	 * A one-character string is a pass; otherwise it is colour, from, "-", to, as in "W3-7".
	 * Malformed numbers throw.
	 */
	public static Move parse(String moveStr) throws Exception {
		if (StringUtils.isEmpty(moveStr))
			throw new Exception();

		Move move = new Move();
		char firstChar = moveStr.charAt(0);
		if (firstChar == 'W' || firstChar == 'w') {
			move.color = Side.WHITE;
		}
		else {
			move.color = Side.BLACK;
		}
		
		if (moveStr.length() == 1) {
			move.isPass = true;
			return move;
		}
		
		// The pips are not encoded in the string, so parsed moves keep 0 pips.
		moveStr = moveStr.substring(1);
		
		String[] fromTo = moveStr.split("-");
		
		move.from = Integer.parseInt(fromTo[0]);
		move.to = Integer.parseInt(fromTo[1]);
		move.isPass = false;

		return move;
	}

	/**
	 * The no-argument constructor makes a pass move; parse clears the pass flag for regular moves.
	 */
	public Move() {
		this.isPass = true;
	}
	
	public Move(Side side, int from, int to, int pips) {
		this.from = from;
		this.to = to;
		this.color = side;
		this.pips = pips;
	}

	public static Move passMove(Side side) {
		Move move = new Move();
		move.color = side;
		return move;
	}
}
