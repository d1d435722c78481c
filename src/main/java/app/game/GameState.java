/*
 * Lifecycle stages of a game; Game starts at NotStarted.
 */
package app.game;

public enum GameState {
	NotStarted,
	Started,
	Suspended,
	Ended
}
