/*
 * Scores boards for selectBestMove by packing BoardAnalysis.boardScore, a made-point count and
 * BoardAnalysis.stackedCount into one long.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.LongScorer;
import app.reversi.Move;
import app.reversi.Side;
import core.util.BoardAnalysis;

public class PointsPlayer extends Player {
    public PointsPlayer(DiceRoll diceRoll, MoveSession store) {
        super(diceRoll, store);
    }

    /**
     * A point with three or more stones counts 3 and one with exactly two counts 2, so stacks of
     * 2, 4 and 1 give 5.
     */
    public int countStones(Side side) {
        int points = 0;
        for(int i = 0; i < 24; i++) {
            if(side.values[i] >= 3) {
                points += 3;
            } else if(side.values[i] == 2) {
                points += 2;
            }
        }
        return points;
    }

    public long score(Board b) {
        // boardScore is weighted by 8192 and made points by 512. The comparison therefore stays
        // ordered by these measures while countStones stays below 16 and stackedCount below 512.
        long s = BoardAnalysis.boardScore(b) * 512L * 16L;
        s += countStones(b.getCurrentSide()) * 512L;
        s += BoardAnalysis.stackedCount(b.getCurrentSide());
        return s;
    }

    @Override
    public Move selectMove() {
        return selectBestMove(new LongScorer() {
            @Override
            public long score(Board board) {
                return PointsPlayer.this.score(board);
            }
        });
    }
}
