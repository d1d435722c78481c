/*
 * Holds the two sides of a 24-point board and whose turn it is, built either from a fixed start
 * layout or from the semicolon text that toString writes. previous holds one saved copy, set by
 * commitMoves and restored by undo. swapSides mirrors the board for the other side, and toPacked
 * flattens it into one signed array seen from the side to move.
 */
package app.reversi;

import app.util.StringUtils;

public class Board {
    public boolean whiteTurn;
    public Side white;
    public Side black;

    public Board() {
        previous = null;
        whiteTurn = true;
        white = Side.of(true,
                new IntPair(0,2),
                new IntPair(11,5),
                new IntPair(16,3),
                new IntPair(18, 5));
        black = Side.of(false,
                new IntPair(23, 2),
                new IntPair(12, 5),
                new IntPair(7, 3),
                new IntPair(5, 5));
    }

    public Board(String line) throws Exception {
        previous = null;
        if(StringUtils.isEmpty(line))
            throw new Exception("Invalid data");
        var split = line.split(";");
        whiteTurn = Boolean.parseBoolean(split[0]);
        white = Side.parse(split, 1);
        // Each Side writes its flag, borne-off count and bar count, then all 26 values, so a full
        // line has 1+29+29 = 59 fields. Black therefore starts at (59-1)/2+1 = 30.
        black = Side.parse(split, (split.length-1)/2+1);
    }

    public Board copy() {
        var rtn = new Board();
        rtn.whiteTurn = this.whiteTurn;
        rtn.white = white.copy();
        rtn.black = black.copy();
        return rtn;
    }

    public Side sideOf(app.game.Side color) {
        return color == app.game.Side.WHITE ? white : black;
    }

    public Side getCurrentSide() {
        return whiteTurn ? white : black;
    }

    public Side getOpponentSide() {
        return whiteTurn ? black : white;
    }

    /**
     * Exchanges the two sides, mirroring the first 24 points of each
     * so the board is seen from the other side.
     */
    public Board swapSides() {
        var wc = white.copy();
        var bc = black.copy();
        white = new Side();
        white.flag = true;
        black = new Side();
        black.flag = false;
        var i = 0;
        for(var s : wc.values) {
            // Points 0 to 23 are mirrored, so a checker on point 0 lands on point 23; indexes 24
            // and 25 keep their place.
            black.values[i < 24 ? 23-i : i] = s;
            if(i < 24)
                black.locked[23-i] = wc.locked[i];
            i++;
        }
        i = 0;
        for(var s : bc.values) {
            white.values[i < 24 ? 23-i : i] = s;
            if(i < 24)
                white.locked[23-i] = bc.locked[i];
            i++;
        }
        return this;
    }

    @Override
    public String toString() {
        return whiteTurn+";"+white+";"+black;
    }

    public Board previous;

    public void undo() {
        if(previous != null) {
            this.whiteTurn = previous.whiteTurn;
            this.white = previous.white;
            this.black = previous.black;
            // The restored sides are the saved objects, and previous is then replaced by a fresh
            // copy. A second undo therefore returns to the same state, and later moves do not
            // alter the saved one.
            previous = null;
            previous = copy();
        }
    }

    public app.game.Side getColor() {
        return whiteTurn ? app.game.Side.WHITE : app.game.Side.BLACK;
    }

    /**
     * Takes the moves made so far as the turn's start: undo goes back to here.
     */
    public void commitMoves() {
        previous = copy();
    }

    public BoardPoints toPacked() {
        BoardPoints bp = new BoardPoints();
        if(whiteTurn) {
            // The mover's checkers are positive and the opponent's negative. The opponent's bar
            // goes to index 0 and the mover's bar to 25. With white to move, point i goes to 24-i
            // (point 0 to 24); with black to move, it goes to i+1. A point holding opponent
            // checkers overwrites the mover's count.
            bp.points[0] = -1*black.values[25];
            bp.points[25] = white.values[25];
            for(var i = 0; i < 24; i++) {
                bp.points[24-i] = white.values[i];
                var bv = black.values[i];
                if(bv > 0)
                    bp.points[24-i] = -1*bv;
            }
        } else {
            bp.points[0] = -1*white.values[25];
            bp.points[25] = black.values[25];
            for(var i = 0; i < 24; i++) {
                bp.points[i+1] = black.values[i];
                var wv = white.values[i];
                if(wv > 0)
                    bp.points[i+1] = -1*wv;
            }
        }
        return bp;
    }
}
