package app.reversi;

/**
 * Values for the 26 board positions.
 */
public class BoardPoints {
	/**
	 * Indexes run from 0 to 25.
	 */
	public int points[] = new int[26];
}
