/*
 * Scores boards for selectBestMove as BoardAnalysis.boardScore times 1024 plus a layout weight for
 * the side to move. The weight therefore only separates boards with equal boardScore, as long as
 * weights stay within a 1024 range.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.LongScorer;
import app.reversi.Move;
import app.reversi.Side;
import core.util.BoardAnalysis;

public class BoardWeightPlayer extends Player {
    public BoardWeightPlayer(DiceRoll diceRoll, MoveSession state) {
        super(diceRoll, state);
    }

    @Override
    public Move selectMove() {
        return selectBestMove(new LongScorer() {
            @Override
            public long score(Board board) {
                int n = BoardAnalysis.boardScore(board);
                int weight = 0;
                Side side = board.getCurrentSide();
                Side opponentSide = board.getOpponentSide();
                int furthestOpponent = BoardAnalysis.furthestPoint(opponentSide);
                // The base weight is 64, plus 3 per opponent stone on the bar and 2 per own stone
                // at index 24.
                weight += 64 + opponentSide.getBarCount() * 3;
                weight += side.values[24] * 2;
                for (int i = 0; i < 24; i++) {
                    // The last six points in the side's direction (18 to 23 when flagged, 0 to 5
                    // otherwise) earn 3 when occupied, which a lone stone cancels. A lone stone on
                    // point 0 (flagged) or 23 (otherwise) costs 1.
                    if (side.flag) {
                        if(i >= 18) {
                            if (side.values[i] > 0) {
                                weight += 3;
                            }
                            if (side.values[i] == 1) {
                                weight -= 3;
                            }
                        }
                        if(i == 0 && side.values[i] == 1) {
                            weight--;
                        }
                    } else {
                        if(i <= 5) {
                            if (side.values[i] > 0) {
                                weight += 3;
                            }
                            if (side.values[i] == 1) {
                                weight -= 3;
                            }
                        }
                        if(i == 23 && side.values[i] == 1) {
                            weight--;
                        }
                    }
                    // only points the opponent has not yet passed count
                    if (furthestOpponent != 25) {
                        if (side.flag) {
                            if(i >= furthestOpponent) continue;
                        } else {
                            if(i <= furthestOpponent) continue;
                        }
                    }
                    // Exactly three stones score 3, any other count of two or more scores 2 (four
                    // stones give 2), and a lone stone scores -3.
                    if (side.values[i] == 3) {
                        weight += 3;
                    } else if (side.values[i] >= 2) {
                        weight += 2;
                    } else if (side.values[i] == 1) {
                        weight -= 3;
                    }
                }
                // For example, boardScore 5 and weight 70 give 5190.
                return n * 1024 + weight;
            }
        });
    }
}
