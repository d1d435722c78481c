/*
 * Base for the evaluating players, holding the dice roll and the move session. selectBestMove
 * tries every legal move of the roll and follows each through scoreMoveLong to the end of the
 * roll. It keeps the move whose best reachable board scores highest, choosing at random among ties
 * via Devices.randomIndex. Subclasses supply the scorer and call selectBestMove from selectMove.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.LongScorer;
import app.reversi.Move;
import app.reversi.ScoreSource;
import app.util.Devices;

import java.util.ArrayList;
import java.util.List;

public class Player {

    public DiceRoll diceRoll;
    public MoveSession state;

    /**
     * Changes the state and roll it is given, so callers pass copies. It applies the move,
     * consumes its pips, records the move in state.index.moves, and recurses over each follow-up
     * move. A board with no further move returns the scorer's value; otherwise the maximum over
     * branches is returned.
     */
    public final long scoreMoveLong(Move move, MoveSession state, DiceRoll roll, LongScorer scorer) {
        state.store.applyMove(state.board, move);
        roll.consume(move.pips);
        state.index.moves.add(move);
        List<Move> moves = state.filterMoves(roll);
        long max = Long.MIN_VALUE;
        if (moves.size() == 0) {
            return scorer.score(state.board);
        } else {
            for (Move move1 : moves) {
                long score = scoreMoveLong(move1, state.copy(), roll.copy(), scorer);
                if (score > max) {
                    max = score;
                }
            }
        }
        return max;
    }

    /**
     * Same recursion as scoreMoveLong, with a float ScoreSource in place of the LongScorer.
     */
    public final float scoreMoveFloat(Move move, MoveSession state, DiceRoll roll, ScoreSource scorer) {
        state.store.applyMove(state.board, move);
        roll.consume(move.pips);
        state.index.moves.add(move);
        List<Move> moves = state.filterMoves(roll);
        float max = -9223372036854775808f;
        if (moves.size() == 0) {
            return scorer.score(state.board);
        } else {
            for (Move move1 : moves) {
                float score = scoreMoveFloat(move1, state.copy(), roll.copy(), scorer);
                if (score > max) {
                    max = score;
                }
            }
        }
        return max;
    }

    public Move selectBestMove(LongScorer scorer) {
        Board board = state.board;
        List<Move> bestMoves = new ArrayList<>();
        List<Move> moves = state.filterMoves(diceRoll);
        if (moves.size() == 0) {
            return Move.passMove(board.getColor());
        } else {
            long maxScore = Long.MIN_VALUE;
            for (Move move : moves) {
                long score = scoreMoveLong(move, state.copy(), diceRoll.copy(), scorer);
                // Ties accumulate, and a strictly higher score clears the list first.
                if (score == maxScore) {
                    bestMoves.add(move);
                    continue;
                }
                if (score > maxScore) {
                    bestMoves.clear();
                    bestMoves.add(move);
                    maxScore = score;
                }
            }
            return bestMoves.get(Devices.randomIndex(bestMoves.size()));
        }
    }

    public Player(DiceRoll diceRoll, MoveSession store) {
        this.diceRoll = diceRoll;
        this.state = store;
    }

    /**
     * Subclasses override this; the base version throws a NullPointerException.
     */
    public Move selectMove() {
        throw null;
    }
}
