/*
 * Scores a board as a long; the players keep moves that lead to the highest score.
 */
package app.reversi;

public interface LongScorer {
    long score(Board board);
}
