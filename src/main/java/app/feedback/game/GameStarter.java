package app.feedback.game;

import game.dialog.CheckerStackBase;

/**
 * Receives a saved position chosen in the load-game dialog ("play"), to start a game from it.
 */
public interface GameStarter {
	void startGame(CheckerStackBase game);
}
