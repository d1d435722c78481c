/*
 * Two playing sides; opposite swaps them, while symbol and toString give B or W.
 */
package app.game;

public enum Side {
	
	WHITE, 
	BLACK;
	
	public Side opposite() {
		return this == BLACK ? WHITE : BLACK;
	}
	
	public char symbol() {
		return this == BLACK ? 'B' : 'W';
	}
	
	@Override
	public String toString() {
		return this == BLACK  ? "B" : "W";
	}
}
