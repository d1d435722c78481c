package core.util;

import app.reversi.Board;
import app.reversi.Side;

/**
 * Board analysis for the move generator and the computer players. A side keeps its checkers in
 * values[0..23], borne-off ones in values[24] and those on the bar in values[25]. The flag side
 * moves from 0 up to 23 and bears off from 18..23; the other side moves down and bears off from
 * 0..5.
 */
public class BoardAnalysis {

    /**
     * True when the side has no checker on the bar and all its checkers on the board are home.
     */
    public static boolean canBearOff(Side side) {
        if (side.values[25] > 0) {
            return false;
        }
        for (int i = 0; i < 24; i++) {
            if (side.values[i] > 0 && (side.flag ? i < 18 : i > 5)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The six home points, the one farthest from bearing off first.
     */
    public static int[] homePoints(Side side) {
        return side.flag ? new int[] { 18, 19, 20, 21, 22, 23 } : new int[] { 5, 4, 3, 2, 1, 0 };
    }

    /**
     * How far the checkers on point i have come: each counts the pips it has travelled, 1 on the
     * starting point up to 24 on the last one, 25 when borne off (i = 24) and 0 on the bar.
     */
    public static int pointValue(Side side, int i) {
        if (i == 24) {
            return side.values[24] * 25;
        }
        if (i > 24) {
            return 0;
        }
        return side.values[i] * (side.flag ? i + 1 : 24 - i);
    }

    private static int progress(Side side) {
        int sum = 0;
        for (int i = 0; i <= 24; i++) {
            sum += pointValue(side, i);
        }
        return sum;
    }

    /**
     * The progress of the side to move less that of its opponent.
     */
    public static int boardScore(Board board) {
        return progress(board.getCurrentSide()) - progress(board.getOpponentSide());
    }

    /**
     * The checkers gathered home: 32 for each borne-off checker plus the progress of those on the
     * home points (at most 480).
     */
    public static int stackedCount(Side side) {
        int sum = side.values[24] * 32;
        for (int i : homePoints(side)) {
            sum += pointValue(side, i);
        }
        return sum;
    }

    /**
     * 25 when the side has a checker on the bar, else the point of its rearmost checker; with none
     * left on the board 24 for the flag side, -1 for the other.
     */
    public static int furthestPoint(Side side) {
        if (side.values[25] > 0) {
            return 25;
        }
        if (side.flag) {
            for (int i = 0; i < 24; i++) {
                if (side.values[i] > 0) return i;
            }
            return 24;
        }
        for (int i = 23; i >= 0; i--) {
            if (side.values[i] > 0) return i;
        }
        return -1;
    }

    /**
     * True while the two sides can still hit each other.
     */
    public static boolean isContact(Board board) {
        Side up = board.white.flag ? board.white : board.black;
        Side down = board.white.flag ? board.black : board.white;
        int a = furthestPoint(up), b = furthestPoint(down);
        return a == 25 || b == 25 || a < b;
    }
}
