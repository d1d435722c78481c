/*
 * Picks a move by applying each legal move of the roll once to a copy of the session and scoring
 * the resulting board with BoardAnalysis.boardScore. Unlike Player.selectBestMove, it does not
 * follow the rest of the roll after that first move. Ties are collected and one is chosen at
 * random through Devices.randomIndex, and the player passes when no move is available.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.Move;
import app.util.Devices;
import core.util.BoardAnalysis;

import java.util.ArrayList;
import java.util.List;

public class BestScorePlayer extends Player {
    public BestScorePlayer(DiceRoll diceRoll, MoveSession store) {
        super(diceRoll, store);
    }

    @Override
    public Move selectMove() {
        Board board = state.board;
        List<Move> bestMoves = new ArrayList<>();
        List<Move> moves = state.filterMoves(diceRoll);
        if (moves.size() == 0) {
            return Move.passMove(board.getColor());
        } else {
            int maxScore = Integer.MIN_VALUE;
            for (Move move : moves) {
                MoveSession state2 = state.copy();
                state2.apply(move);
                int score = BoardAnalysis.boardScore(state2.board);
                // Equal scores accumulate so the pick is random among all tied moves, while a
                // strictly higher score restarts the list.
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
}
