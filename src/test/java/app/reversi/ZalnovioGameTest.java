package app.reversi;

import static org.junit.Assert.*;

import app.cache.SessionFactory;
import app.game.GameResult;
import app.game.GameState;
import app.game.RatingRecord;
import app.game.Settings;
import app.game.Standing;
import app.game.StandingsTable;
import app.util.Time;
import org.junit.Test;

/**
 * A game as BoardController builds it (SessionFactory with two players), without a view: the
 * dice come from DiceStrategy and the computer moves through AiMoveTask.
 */
public class ZalnovioGameTest {

    static ZalnovioGame game(Board b, app.game.Side toMove) {
        ZalnovioGame g = new SessionFactory(b, new PlayerSide(), new PlayerSide());
        g.startTurn(toMove, toMove);
        return g;
    }

    static int checkers(Side s) {
        int n = 0;
        for (int v : s.values) n += v;
        return n;
    }

    /** Lets the computer at the given level play until the turn passes; returns the moves made. */
    static int computerTurn(ZalnovioGame g, int level) {
        app.game.Side turn = g.turn;
        int moves = 0;
        while (g.turn == turn && g.state == GameState.Started) {
            int before = g.history.moves.size();
            AiMoveTask task = new AiMoveTask(g, level);
            Settings.minMoveDelay = 0;
            task.execute();
            assertTrue("the computer made no move", g.history.moves.size() > before);
            moves++;
        }
        return moves;
    }

    @Test
    public void computerAgainstComputerEndsWithAWinner() {
        DiceStrategy.resetCounters();
        ZalnovioGame g = game(new Board(), app.game.Side.WHITE);
        while (g.state == GameState.Started) {
            g.applyDice(DiceStrategy.chooseRoll(3, g.turn, g.history.moves.size() > 0, false), true);
            if (g.state == GameState.Started && g.legalMoves.size() > 0)
                computerTurn(g, 7);
            assertEquals(15, checkers(g.board2.white));
            assertEquals(15, checkers(g.board2.black));
            for (int i = 0; i < 24; i++)
                assertFalse(g.board2.white.values[i] > 0 && g.board2.black.values[i] > 0);
        }
        assertEquals(GameState.Ended, g.state);
        Side winner = g.result == GameResult.WhitesWin ? g.board2.white : g.board2.black;
        assertNotEquals(GameResult.Draw, g.result);
        assertEquals(15, winner.values[24]);
    }

    @Test
    public void everyLevelPlaysAWholeTurn() {
        for (int level = 1; level <= 7; level++) {
            ZalnovioGame g = game(new Board(), app.game.Side.WHITE);
            g.applyDice(new DiceRoll(3, 1), true);
            assertEquals(2, computerTurn(g, level));
            assertEquals(app.game.Side.BLACK, g.turn);
            // a race: levels 5-7 pick the bear-off and race players
            Board race = MoveRulesTest.board(true, new int[] {19, 4, 21, 5, 23, 6}, new int[] {2, 15});
            g = game(race, app.game.Side.WHITE);
            g.applyDice(new DiceRoll(6, 5), true);
            computerTurn(g, level);
            assertEquals(2, race.white.values[24]);
        }
    }

    @Test
    public void theProbabilityPlayerCountsTheTwoLargestHitLosses() {
        // white blots on 10 (11 pips, hit 0.39) and 12 (13 pips, hit 0.31) before a black stone on 13
        Board b = MoveRulesTest.board(true, new int[] {0, 13, 10, 1, 12, 1}, new int[] {13, 1, 24, 14});
        float expected = 13 + 11 + 13 - 11 * 0.39f - 13 * 0.31f;
        assertEquals((int) (expected * 10), new app.eval.ProbabilityPlayer(null, null).probabilityScore(b.white, b.black), 1);
    }

    @Test
    public void doublesAreFourMovesAndAnIllegalMoveIsRefused() {
        ZalnovioGame g = game(new Board(), app.game.Side.WHITE);
        g.applyDice(new DiceRoll(2, 2), true);
        assertFalse(g.tryMove(0, 3));
        for (int i = 0; i < 3; i++) assertTrue(g.tryMove(0, 2) || g.tryMove(2, 4));
        assertEquals(app.game.Side.WHITE, g.turn);
        assertTrue(g.tryMove(16, 18));
        assertEquals(app.game.Side.BLACK, g.turn);
    }

    @Test
    public void aTurnWithNoMovePasses() {
        Board b = MoveRulesTest.board(false, new int[] {18, 2, 19, 2, 20, 2, 21, 2, 22, 2, 23, 2, 0, 3}, new int[] {25, 1, 5, 14});
        ZalnovioGame g = game(b, app.game.Side.BLACK);
        g.applyDice(new DiceRoll(6, 1), true);
        assertEquals(app.game.Side.WHITE, g.turn);
        assertTrue(g.history.moves.get(0).isPass);
        assertEquals(7, g.blackPips.pipSum);
    }

    @Test
    public void gameOverGivesTheWinnerAndTheRecordsAreKept() {
        Board b = MoveRulesTest.board(true, new int[] {23, 1, 24, 14}, new int[] {5, 15});
        ZalnovioGame g = game(b, app.game.Side.WHITE);
        g.applyDice(new DiceRoll(3, 1), true);
        assertTrue(g.tryMove(23, 24));
        assertEquals(GameState.Ended, g.state);
        assertEquals(GameResult.WhitesWin, g.result);
        assertEquals(2, g.whitePips.pipSum); // the 3 used to bear off from one pip away

        StandingsTable table = StandingsTable.parse("", 7);
        table.standings.get(3).addOutcome(Standing.Outcome.Win, new Time(5000), false);
        table.standings.get(3).addOutcome(Standing.Outcome.Lost, new Time(0), false);
        Standing back = StandingsTable.parse(table.toString(), 7).standings.get(3);
        assertEquals(1, back.wins);
        assertEquals(1, back.losses);
        assertEquals(5000, back.bestTime.value);

        RatingRecord r = new RatingRecord();
        r.wins = 1;
        float after = r.updateRating(1287, true, 1, 0);
        assertEquals(1302f, after, 0.01f); // K 30 at 1287, expected 0.5
        assertEquals(15f, RatingRecord.fromString(r.serialize(true, true)).rating - 1287, 0.01f);
        r.timestamp = 1700000000000L;
        assertEquals(1700000000000L, RatingRecord.fromString(r.serialize(true, true)).timestamp);
    }

    @Test
    public void aSavedGameReadsBackToTheSamePosition() throws Exception {
        ZalnovioGame g = game(new Board(), app.game.Side.WHITE);
        g.applyDice(new DiceRoll(4, 2), true);
        assertTrue(g.tryMove(0, 4));
        g.board2.commitMoves();
        g.dice.commit();
        g.history.commit();

        ZalnovioGame back = new SessionFactory(new Board(g.board2.toString()), new PlayerSide(), new PlayerSide());
        back.history = MoveList.parse(g.history.toString());
        back.whitePips = RollHistogram.parse(g.whitePips.toString());
        back.dice = DiceRoll.parse(g.dice.toString());
        back.startTurn(g.whitePlayer.color, g.board2.whiteTurn ? app.game.Side.WHITE : app.game.Side.BLACK);

        assertEquals(g.board2.toString(), back.board2.toString());
        assertEquals(g.history.toString(), back.history.toString());
        assertEquals(g.whitePips.weightedTotal(), back.whitePips.weightedTotal());
        assertEquals(2, back.dice.total());
        assertEquals(g.legalMoves.size(), back.legalMoves.size());
        assertTrue(back.tryMove(4, 6));
    }
}
