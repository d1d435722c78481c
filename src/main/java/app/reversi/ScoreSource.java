package app.reversi;

/**
 * Gives a board a float score for float scoring. A higher score is better for the side being evaluated.
 */
public interface ScoreSource {
    float score(Board board);
}
