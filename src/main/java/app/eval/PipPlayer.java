/*
 * Picks moves with selectBestMove using pipScore. pipScore gives 1024 per stone at index 24, plus
 * 15 minus the stone count for each occupied point 0 to 23, so spreading stones raises the score.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.LongScorer;
import app.reversi.Move;
import app.reversi.Side;

public class PipPlayer extends Player {
    public PipPlayer(DiceRoll diceRoll, MoveSession store) {
        super(diceRoll, store);
    }

    public final long pipScore(Board board) {
        int count = 0;
        Side side = board.getCurrentSide();
        count += side.values[24] * 1024;
        for (int i = 0; i < 24; i++) {
            if (side.values[i] > 0) {
                // Two stones at index 24 and stacks of 5 and 1 give 2048 + 10 + 14 = 2072.
                count += 15 - side.values[i];
            }
        }
        return count;
    }

    @Override
    public Move selectMove() {
        return selectBestMove(new LongScorer() {
            @Override
            public long score(Board board) {
                return PipPlayer.this.pipScore(board);
            }
        });
    }
}
