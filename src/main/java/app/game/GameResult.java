/*
 * Possible game outcomes; Game starts with Undefined.
 */
package app.game;

public enum GameResult {
	WhitesWin,
	BlacksWin,
	Draw,
	Undefined
}
