package app.reversi;

/**
 * Receives the progress of a ZalnovioGame.
 */
public interface GameView {
}
