/*
 * Holds one static Side shared process-wide; it is null until something assigns it.
 */
package app.game;

public class CurrentSide {
	public static Side side;
}
