/*
 * Picks a move by scoring each candidate from the session with one of two neural nets held by the
 * Encoder, then choosing randomly among the top scorers. The constructor checks the packed board
 * once and fixes which net and input layout every later score uses. The scorer reuses the
 * Encoder's board, mirror and input arrays on each call, so each call rebuilds them completely
 * before evaluating. With no candidates, a pass move is returned instead.
 */
package app.eval;

import app.cache.MoveSession;
import app.dsp.coeffs.Encoder;
import app.reversi.Board;
import app.reversi.BoardPoints;
import app.reversi.DiceRoll;
import app.reversi.Move;
import app.reversi.ScoreSource;
import app.util.Devices;

import java.util.ArrayList;
import java.util.List;

public class MoveSelector extends Player {
    public Encoder work;
    public boolean isDescending;

    public MoveSelector(DiceRoll diceRoll, MoveSession state, Encoder work) {
        super(diceRoll, state);
        isDescending = false;
        this.work = work;

        BoardPoints packed = state.board.toPacked();
        boolean ascending = true;
        boolean isMid = false;
        // stays true while no positive point follows a negative one
        for (int i=0; i<packed.points.length && ascending; i++) {
            if (!isMid && packed.points[i] < 0)
                isMid = true;
            if (isMid && packed.points[i] > 0)
                ascending = false;
        }
        // Example: points [2,0,-1,3] turn isMid on at index 2 and ascending off at index 3, giving
        // false; [3,0,-2] stays true.
        isDescending = ascending;
    }

    @Override
    public Move selectMove() {
        ScoreSource scorer = new ScoreSource() {
            @Override
            public float score(Board board) {
                BoardPoints board1 = board.toPacked();
                float[] result = new float[5];
                if (isDescending) {
                    float[] inputs = work.descInputs;
                    int arrayStart = 0;
                    // The buffer is shared across calls, and later steps write only some slots, so
                    // every stale value must be cleared first.
                    for(int i=0;i<inputs.length;i++) inputs[i] = 0;
                    for(int i=0;i<26;i++) {
                        work.board[i] = board1.points[i];
                        // The mirror holds the board reversed with signs flipped, so point 0 maps
                        // to slot 25.
                        work.mirror[25 - i] = -board1.points[i];
                    }

                    arrayStart = work.encodePoints(work.board, inputs, arrayStart);
                    int white = 15;
                    int black = 15;
                    // white ends as 15 minus the positive checkers on the board, black as 15 minus
                    // the negative ones, i.e. checkers not on any of the 26 points.
                    for(int i=0;i<26;i++) {
                        if(work.board[i] > 0 ) white -= work.board[i];
                        if(work.board[i] < 0 ) black += work.board[i];
                    }

                    // Unary code: the first white of 15 slots are set to 1, and the rest stay 0
                    // from the clearing above.
                    for(int i=0;i<white;i++) {
                        inputs[arrayStart + i] = 1;
                    }
                    arrayStart += 15;
                    for(int i=0;i<black;i++) {
                        inputs[arrayStart + i] = 1;
                    }
                    arrayStart += 15;
                    arrayStart = work.encodeStacks(work.board, inputs, arrayStart);
                    arrayStart = work.encodeStacks(work.mirror, inputs, arrayStart);

                    work.descNet.evaluate(work.descInputs, result);

                }   else {
                    float[] inputs = work.inputs;
                    int arrayStart = 0;
                    for(int i=0;i<inputs.length;i++) inputs[i] = 0;
                    for(int i=0;i<26;i++) {
                        work.board[i] = board1.points[i];
                        work.mirror[25 - i] = -board1.points[i];
                    }

                    arrayStart = work.encodePoints(work.board, inputs, arrayStart);
                    int white = 15;
                    int black = 15;
                    for(int i=0;i<26;i++) {
                        if(work.board[i] > 0 ) white -= work.board[i];
                        if(work.board[i] < 0 ) black += work.board[i];
                    }

                    // Three-slot thermometer of the off count, five per slot: white 12 gives
                    // 1,1,0.4; white 7 gives 1,0.4,0; white 3 gives 0.6,0,0.
                    if(white > 10) {
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = (white - 10)/5f;
                    }   else if(white > 5) {
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = (white - 5)/5f;
                        inputs[arrayStart++] = 0;
                    }   else {
                        inputs[arrayStart++] = white/5f;
                        inputs[arrayStart++] = 0;
                        inputs[arrayStart++] = 0;
                    }

                    if(black > 10) {
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = (black - 10)/5f;
                    }   else if(black > 5) {
                        inputs[arrayStart++] = 1;
                        inputs[arrayStart++] = (black - 5)/5f;
                        inputs[arrayStart++] = 0;
                    }   else {
                        inputs[arrayStart++] = black/5f;
                        inputs[arrayStart++] = 0;
                        inputs[arrayStart++] = 0;
                    }

                    // Four slots for point 25's positive count, for example 5 gives 1,1,1,1.0
                    // because (5-3)/2 fills the last slot.
                    if(work.board[25] >= 1) {
                        inputs[arrayStart + 0] = 1;
                        if(work.board[25] >= 2) {
                            inputs[arrayStart + 1] = 1;
                            if(work.board[25] >= 3) {
                                inputs[arrayStart + 2] = 1;
                                if(work.board[25] > 3) {
                                    inputs[arrayStart + 3] = (work.board[25] - 3) / 2f;
                                }
                            }
                        }
                    }
                    // The block always advances four slots, even when none were set, so later
                    // features keep fixed positions.
                    arrayStart += 4;
                    // Same four-slot scheme for negative counts on point 0: -4 gives 1,1,1,0.5.
                    if(work.board[0] <=-1) {
                        inputs[arrayStart + 0] = 1;
                        if(work.board[0] <=-2) {
                            inputs[arrayStart + 1] = 1;
                            if(work.board[0] <=-3) {
                                inputs[arrayStart + 2] = 1;
                                if(work.board[0] < -3) {
                                    inputs[arrayStart + 3] = (-work.board[0] - 3)/ 2f;
                                }
                            }
                        }
                    }
                    arrayStart += 4;

                    arrayStart = work.encodeDistribution(work.board, inputs, arrayStart);
                    arrayStart = work.encodeDistribution(work.mirror, inputs, arrayStart);

                    work.net.evaluate(work.inputs, result);
                }

                // ai is the probability left over after the five outputs. Example: all outputs 0.1
                // give ai 0.5 and score 0.1+0.2+0.3-0.5-0.2-0.3 = -0.4.
                float ai = 1 - (result[0] + result[1] + result[2] + result[3] + result[4]);
                double score = 0;
                // weighted sum of the five outputs and the remaining probability
                score += result[0]*(+1) + result[1]*(+2) + result[2]*(+3) - ai + result[3]*(-2) + result[4]*(-3);

                return (float) score;
            }
        };

        MoveSession state =  super.state;
        Board b = state.board;
        List<Move> moves = state.filterMoves(diceRoll);

        if (moves.size() == 0) {
            // With no legal candidates, a pass move for the board's color is returned.
            return Move.passMove(b.getColor());
        }   else {
            List<Move> best = new ArrayList<>();
            // The long expression is about -9.2e18 as a float, so any finite first score replaces
            // it.
            float bestScore = -Integer.MAX_VALUE*(1l<<32)-1;

            for (Move m : moves) {
                // Each move gets fresh copies of the session and roll, which keeps this session's
                // own objects out of scoreMoveFloat.
                float score = scoreMoveFloat(m, super.state.copy(), diceRoll.copy(), scorer);

                if (score == bestScore) {
                    best.add(m);
                }   else if (score > bestScore) {
                    best.clear();
                    best.add(m);
                    bestScore = score;
                }
            }

            // Ties on the best score are broken by a random pick from the collected moves.
            return best.get(Devices.randomIndex(best.size()));
        }
    }
}
