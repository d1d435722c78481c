/*
 * Picks moves with selectBestMove, scoring every reachable end board by BoardAnalysis.stackedCount
 * of the side to move. The move whose best continuation gives the highest count wins, and ties are
 * broken at random.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.LongScorer;
import app.reversi.Move;
import core.util.BoardAnalysis;

public class HomePlayer extends Player{
    public HomePlayer(DiceRoll diceRoll, MoveSession store) {
        super(diceRoll, store);
    }

    public final long homeScore(Board board) {
        return BoardAnalysis.stackedCount(board.getCurrentSide());
    }

    @Override
    public Move selectMove() {
        return selectBestMove(new LongScorer() {
            @Override
            public long score(Board board) {
                return HomePlayer.this.homeScore(board);
            }
        });
    }
}
