/*
 * Builds the legal moves of the side to move and updates boards in place. generateMoves lists
 * single steps per usable die value, and generateSequences walks one stone through each die order
 * and lists every prefix. Both switch to a bear-off mode over the six home points when
 * BoardAnalysis.canBearOff holds, and otherwise let bar stones enter before board stones move.
 * Index 24 counts borne-off stones and 25 the bar.
 */
package app.reversi;

import app.game.GameResult;
import core.util.BoardAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates single moves and move sequences for a zalnovio-style board, checks for a finished
 * game and applies moves in place.
 */
public class MoveGenerator {

    public static MoveGenerator instance;

    public MoveGenerator() {
    }

    // Target point of a move: 24 means borne off, -13 an overshot bear-off
    public static int stepPoint(app.game.Side color, int from, int pips) {
        // White counts upward and the other colour downward. White from 20 gives 24 with 4 pips
        // and -13 with 5. The other colour from 2 gives 24 with 3 pips, -13 with 5 and 1 with 1.
        if(color == app.game.Side.WHITE) {
            return (from + pips <= 24) ? (from + pips) : -13;
        } else {
            return ((from - pips == -1) ? 24 : ((from - pips < -1) ? -13 : (from - pips)));
        }
    }

    /**
     * Black is checked first, so if both sides had 15 or more borne off the result is BlacksWin.
     */
    public GameResult outcome(Board board, int turn) {
        if(board.black.getBorneOff() >= 15) {
            return GameResult.BlacksWin;
        }
        if(board.white.getBorneOff() >= 15) {
            return GameResult.WhitesWin;
        }
        // too many turns: draw
        if(turn > 702) {
            return GameResult.Draw;
        }
        return GameResult.Undefined;
    }

    /**
     * Only plain board steps come from here. A target of 24 or -13 falls outside 0 to 23 and gives
     * null, as does a point with two or more opponent stones, while a lone opponent stone makes
     * the move a capture.
     */
    public Move moveFrom(int from, app.game.Side color, Side opponentSide, int pips) {
        int to = stepPoint(color, from, pips);
        if(to < 0 || to > 23 || opponentSide.values[to] > 1) {
            return null;
        }
        Move m = new Move(color, from, to, pips);
        m.isCapture = opponentSide.values[to] == 1;
        return m;
    }

    /**
     * Returns one single move per die value and stone, not combinations, and an empty roll yields
     * an empty list.
     */
    public List<Move> generateMoves(Board board, DiceRoll roll, boolean shallBearOff) {
        int[] moveSpaces;
        List<Move> moves = new ArrayList<>();
        List<Move> noBearOffMoves = new ArrayList<>();
        if(roll.total() == 0) {
            return noBearOffMoves;
        }
        if(roll.total() == 0) {
            moveSpaces = null;
        } else if(roll.die1 == roll.die2) {
            if(roll.die1 > 0) {
                moveSpaces = new int[] { roll.die1 };
            } else if(roll.die2 > 0) {
                moveSpaces = new int[] { roll.die2 };
            } else {
                moveSpaces = new int[] { roll.die1, roll.die2 };
            }
        } else {
            if(roll.die1 > 0 && roll.die2 == 0) {
                moveSpaces = new int[] { roll.die1 };
            } else if(roll.die2 > 0 && roll.die1 == 0) {
                moveSpaces = new int[] { roll.die2 };
            } else {
                moveSpaces = new int[] { roll.die1, roll.die2 };
            }
        }
        Side side = board.getCurrentSide();
        Side opponentSide = board.getOpponentSide();
        app.game.Side color = board.getColor();
        // Only the home points from BoardAnalysis.homePoints are tried. An exact landing on 24
        // bears off, and an on-board landing may hit at most one opponent stone. An overshoot
        // (-13) bears off only with the larger die.
        if(BoardAnalysis.canBearOff(side)) {
            boolean longerRollApplied = false;
            int longerRoll = Math.max(roll.die1, roll.die2);
            int[] points = BoardAnalysis.homePoints(side);
            for(int m=0; m<moveSpaces.length; m++) {
                for(int k=0; k<6; k++) {
                    int from = points[k];
                    if(side.values[from] != 0) {
                        int to = stepPoint(color, from, moveSpaces[m]);
                        if(to == 24) {
                            moves.add(new Move(color, from, 24, moveSpaces[m]));
                        } else if(to > -13 && opponentSide.values[to] <= 1) {
                            Move move = new Move(color, from, to, moveSpaces[m]);
                            move.isCapture = opponentSide.values[to] == 1;
                            moves.add(move);
                        } else if(!longerRollApplied && moveSpaces[m] == longerRoll && to == -13) {
                            moves.add(new Move(color, from, 24, longerRoll));
                        }
                        // The flag rises after the first occupied home point visited with the
                        // larger die, so an overshooting bear-off can only come from that point.
                        if (moveSpaces[m] == longerRoll) {
                            longerRollApplied = true;
                        }
                    }
                }
            }
        } else {
            for(int m=0; m<moveSpaces.length; m++) {
                int roll0 = moveSpaces[m];
                // Breakin
                if(side.getBarCount() > 0) {
                    int breakInPoint = color == app.game.Side.WHITE ? roll0 - 1 : 24 - roll0;
                    if(opponentSide.values[breakInPoint] <= 1) {
                        Move breakin = new Move(color, 25, breakInPoint, roll0);
                        breakin.isCapture = opponentSide.values[breakInPoint] == 1;
                        moves.add(breakin);
                    }
                } else {
                    for(int k=0; k<24; k++) {
                        int from = k;
                        if (side.values[from] == 0) {
                            continue;
                        }
                        Move move = moveFrom(from, color, opponentSide, roll0);
                        if(move != null) {
                            moves.add(move);
                        }
                    }
                }
            }
        }
        return moves;
    }

    /**
     * Returns a raw list of MoveSequence, each one a prefix of one stone's path for one die order.
     */
    public List generateSequences(Board board, DiceRoll roll) {
        int[][] moveSpaces;
        List<MoveSequence> moves = new ArrayList<>();
        if(roll.total() == 0) {
            return moves;
        }
        if(roll.total() == 0) {
            moveSpaces = null;
        } else if(roll.total() == roll.die1) {
            moveSpaces = new int[][] { { roll.die1 } };
        } else if(roll.total() == roll.die2) {
            moveSpaces = new int[][] { { roll.die2 } };
        } else if(roll.total() == roll.die1 + roll.die2 && roll.die1 != roll.die2) {
            moveSpaces = new int[][] { { roll.die1, roll.die2 }, { roll.die2, roll.die1 } };
        } else if(roll.total() == (roll.die1 + roll.die2)) {
            moveSpaces = new int[][] { { roll.die1, roll.die2 } };
        } else if(roll.total() == roll.die1 * 3) { // three
            moveSpaces = new int[][] { { roll.die1, roll.die1, roll.die1 } };
        } else if(roll.total() == roll.die2 * 3) { // three
            moveSpaces = new int[][] { { roll.die2, roll.die2, roll.die2 } };
        } else if(roll.total() == roll.die1 * 4) { // four
            moveSpaces = new int[][] { { roll.die1, roll.die1, roll.die1, roll.die1 } };
        } else if(roll.total() == roll.die2 * 4) { // four
            moveSpaces = new int[][] { { roll.die2, roll.die2, roll.die2, roll.die2 } };
        } else {
            throw new RuntimeException("Invalid getValuesSequences method");
        }
        Side side = board.getCurrentSide();
        Side opponentSide = board.getOpponentSide();
        app.game.Side color = board.getColor();
        if(BoardAnalysis.canBearOff(side)) {
            int longerRoll = Math.max(roll.die1, roll.die2);
            boolean[] longerRollApplied = new boolean[] { false, false };
            int[] points = BoardAnalysis.homePoints(side);
            for (int k = 0; k < 6; k++) {
                int from = points[k];
                if(side.values[from] == 0) {
                    continue;
                }
                for (int m = 0; m < moveSpaces.length; m++) {
                    MoveSequence sequence = new MoveSequence();
                    int current = from;
                    for (int n = 0; n < moveSpaces[m].length; n++) {
                        int pips = moveSpaces[m][n];
                        int to = stepPoint(color, current, pips);
                        Move move;
                        if(to == 24) {
                            move = new Move(color, current, 24, pips);
                        } else if(to > -13 && opponentSide.values[to] <= 1) {
                            move = new Move(color, current, to, pips);
                            move.isCapture = opponentSide.values[to] == 1;
                        } else if(!longerRollApplied[m] && pips == longerRoll && to == -13) {
                            move = new Move(color, current, 24, longerRoll);
                        } else {
                            move = null;
                        }
                        // The per-order flag is set after the first step tried and never reset
                        // across home points. An overshooting bear-off with the larger die can
                        // therefore only be that order's first step at the first occupied home
                        // point.
                        longerRollApplied[m] = true;
                        if(move == null) {
                            break;
                        }
                        current = move.to;
                        sequence = sequence.copy();
                        sequence.add(move);
                        // Each successful step records the path so far, so a two-step walk yields
                        // both a one-step and a two-step sequence.
                        moves.add(sequence);
                        if(to == -13 || to == 24) {
                            break;
                        }
                    }
                }
            }
        } else {
            // -1 stands for stones entering from the bar
            for (int k = -1; k < 24; k++) {
                // Index -1 stands for the bar and produces moves only when the bar is occupied.
                if(k != -1 && side.values[k] == 0) {
                    continue;
                }
                for (int m = 0; m < moveSpaces.length; m++) {
                    MoveSequence sequence = new MoveSequence();
                    int from = k;
                    for (int n = 0; n < moveSpaces[m].length; n++) {
                        if (from == -1 && side.getBarCount() > 0) {
                            int breakInPoint = color == app.game.Side.WHITE ? moveSpaces[m][n] - 1 : 24 - moveSpaces[m][n];
                            if(opponentSide.values[breakInPoint] > 1) {
                                break;
                            }
                            Move move = new Move(color, 25, breakInPoint, moveSpaces[m][n]);
                            move.isCapture = opponentSide.values[breakInPoint] == 1;
                            from = move.to;
                            sequence = sequence.copy();
                            sequence.add(move);
                            moves.add(sequence);
                            // With more than one stone on the bar the chain stops after this
                            // entry. With a single stone, the entered stone keeps moving from its
                            // entry point.
                            if (side.getBarCount() > 1) {
                                break;
                            }
                        } else if(from != -1) {
                            Move move = moveFrom(from, color, opponentSide, moveSpaces[m][n]);
                            if (move == null) {
                                break;
                            }
                            from = move.to;
                            sequence = sequence.copy();
                            sequence.add(move);
                            moves.add(sequence);
                        }
                    }
                }
                // An occupied bar ends the loop after index -1, so no board stone moves until the
                // bar is empty.
                if(side.getBarCount() > 0) {
                    break;
                }
            }
        }
        return moves;
    }

    public void applyMove(Board board, Move move) {
        // Moves by the colour not on turn, and passes, leave the board unchanged.
        if(board.getColor() != move.color) {
            return;
        }
        if(move.isPass) {
            return;
        }
        Side side = board.getCurrentSide();
        side.values[move.from] = side.values[move.from] - 1;
        side.values[move.to] = side.values[move.to] + 1;
        if(move.isCapture) {
            // A capture moves the lone opponent stone from the target to the opponent's bar at
            // index 25.
            Side opponentSide = board.getOpponentSide();
            opponentSide.values[move.to] = opponentSide.values[move.to] - 1;
            opponentSide.values[25] = opponentSide.values[25] + 1;
        }
    }
}
