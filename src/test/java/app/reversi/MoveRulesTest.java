package app.reversi;

import static org.junit.Assert.*;

import app.cache.MoveSession;
import app.game.DiceRoller.RngType;
import org.junit.Test;

import java.util.List;

/**
 * The move rules as ZalnovioGame reaches them (MoveSession.filterMoves and apply), and the dice
 * algorithms of DiceStrategy.
 */
public class MoveRulesTest {

    /** A board with white (flag side, moving up) and black given as point,count pairs. */
    static Board board(boolean whiteTurn, int[] white, int[] black) {
        Board b = new Board();
        b.whiteTurn = whiteTurn;
        b.white = new Side();
        b.black = new Side();
        b.black.flag = false;
        for (int i = 0; i < white.length; i += 2) b.white.values[white[i]] = white[i + 1];
        for (int i = 0; i < black.length; i += 2) b.black.values[black[i]] = black[i + 1];
        return b;
    }

    static Move find(List<Move> moves, int from, int to, int pips) {
        for (Move m : moves)
            if (m.from == from && m.to == to && (pips == 0 || m.pips == pips)) return m;
        return null;
    }

    @Test
    public void hitsAndBlockedPoints() {
        Board b = board(true, new int[] {4, 1, 0, 14}, new int[] {6, 1, 9, 2, 23, 12});
        MoveSession s = new MoveSession(b, new MoveList());
        List<Move> moves = s.filterMoves(new DiceRoll(2, 5));
        assertNull("two black checkers block 9", find(moves, 4, 9, 0));
        assertNotNull(find(moves, 0, 5, 5));
        Move hit = find(moves, 4, 6, 2);
        assertTrue(hit.isCapture);
        s.apply(hit);
        assertEquals(1, b.black.values[25]);
        assertEquals(0, b.black.values[6]);
        assertEquals(1, b.white.values[6]);
    }

    @Test
    public void barEntryComesFirst() {
        Board b = board(false, new int[] {21, 2, 0, 13}, new int[] {25, 1, 5, 14});
        List<Move> moves = new MoveSession(b, new MoveList()).filterMoves(new DiceRoll(3, 5));
        assertEquals(1, moves.size());
        assertNotNull(find(moves, 25, 19, 5));
    }

    @Test
    public void bearOffExactOrWithTheHigherDieFromTheFarthestPoint() {
        Board b = board(true, new int[] {20, 1, 22, 2, 24, 12}, new int[] {5, 15});
        List<Move> moves = new MoveSession(b, new MoveList()).filterMoves(new DiceRoll(6, 2));
        assertNotNull(find(moves, 20, 24, 6));
        assertNull("only the farthest checker may use the higher die", find(moves, 22, 24, 6));
        assertNotNull(find(moves, 22, 24, 2));
        assertNotNull(find(moves, 20, 22, 2));
        // not all home yet: no bearing off
        Board out = board(true, new int[] {17, 1, 22, 2, 24, 12}, new int[] {5, 15});
        assertNull(find(new MoveSession(out, new MoveList()).filterMoves(new DiceRoll(2, 1)), 22, 24, 0));
    }

    @Test
    public void aBearOffChainStepOntoABlotHitsIt() {
        Board b = board(true, new int[] {18, 1, 24, 14}, new int[] {20, 1, 5, 14});
        MoveSession s = new MoveSession(b, new MoveList());
        Move hit = null;
        for (Object o : s.generateMoves(new DiceRoll(2, 1)))
            if (((MoveSequence) o).get(0).to == 20) hit = ((MoveSequence) o).get(0);
        assertTrue(hit.isCapture);
        s.apply(hit);
        assertEquals(0, b.black.values[20]);
        assertEquals(1, b.black.values[25]);
    }

    @Test
    public void overdueFacesAndExcludedFacesOfTheDice() {
        // face 5 last seen 16 rolls back, face 6 not among the last 20: 6 is the most overdue
        DiceStrategy.resetCounters();
        GameState.whiteGenerator.record(5);
        for (int i = 0; i < 15; i++) GameState.whiteGenerator.record(i % 4 + 1);
        assertEquals(6, GameState.pickNumber(app.game.Side.WHITE, 12));

        RollHistogram low = new RollHistogram(), high = new RollHistogram();
        for (int i = 1; i <= 5; i++) {
            low.addDice(i, i, false);
            high.addDice(i + 1, i + 1, false);
        }
        assertNotEquals(6, low.pickExcluding(6));
        assertNotEquals(1, high.pickExcluding(1));
    }

    @Test
    public void eachDiceAlgorithmRollsOneToSix() {
        for (int method = 1; method <= 4; method++) {
            DiceStrategy.resetCounters();
            for (int i = 0; i < 120; i++) {
                app.game.Side side = i % 2 == 0 ? app.game.Side.WHITE : app.game.Side.BLACK;
                boolean doubles = i > 1;
                DiceRoll r = DiceStrategy.chooseRoll(method, side, doubles, false);
                assertTrue(r.die1 >= 1 && r.die1 <= 6 && r.die2 >= 1 && r.die2 <= 6);
                assertEquals(r.die1 == r.die2, r.doubles);
                if (r.doubles) assertEquals(4 * r.die1, r.total());
                if (!doubles) assertFalse("no doubles when they are not allowed", r.doubles);
            }
            if (method <= 2)
                assertEquals(method == 1 ? RngType.Standard : RngType.MersenneTwister, DiceStrategy.blackGenerator.rngType);
        }
    }
}
