/*
 * Holds two public, mutable ints that its only constructor sets together.
 */
package app.reversi;

public class IntPair {
    public int first = 0;
    public int second = 0;

    public IntPair(int f, int s) {
		this.first = f;
		this.second = s;
	}
}
