package app.zalnovio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.game.GameState;
import app.game.Side;
import app.reversi.Board;
import app.reversi.Move;
import app.reversi.MoveSequence;
import app.reversi.ThreadStarter;
import app.zalnovio.view.ThemeSource;
import app.zalnovio.view.Tray;
import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;
import elmelio.tavla.turkey.zalnovio.TavlaComposeActivity;
import game.dialog.CheckerStackBase;
import game.dialog.StatsDialog;

/** The board controller's jobs, through the controller TavlaAppActivity creates with its real BGView. */
@RunWith(RobolectricTestRunner.class)
public class BoardControllerTest {
    ActivityController<TavlaAppActivity> app;
    TavlaAppActivity activity;
    BoardController c;

    /** Starts the app with these preferences (key, value pairs); it starts a game itself. */
    void launch(Object... prefs) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit();
        for (int i = 0; i < prefs.length; i += 2)
            if (prefs[i + 1] instanceof Boolean) e.putBoolean((String) prefs[i], (Boolean) prefs[i + 1]);
            else e.putInt((String) prefs[i], (Integer) prefs[i + 1]);
        e.commit();
        app = Robolectric.buildActivity(TavlaAppActivity.class).setup();
        activity = app.get();
        c = activity.gameController;
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Starts the app with the human (black) to move first and waits for its dice: no roll or move is pending. */
    void launchIdle(Object... prefs) {
        Object[] all = java.util.Arrays.copyOf(prefs, prefs.length + 2);
        all[prefs.length] = "MyCheckersAreWhites";
        all[prefs.length + 1] = false;
        launch(all);
        until(this::diceApplied);
    }

    boolean diceApplied() {
        return c.game3.legalMoves != null && !c.game3.legalMoves.isEmpty() && c.getCurrentPlayer() == c.game3.playerToMove;
    }

    /** A saved game (the Load-game list's item) vs the computer: the human plays white and is to move with dice. */
    static Tray position(Board board, String dice, boolean whiteToMove) {
        Tray tray = new Tray();
        tray.boardState = board.toString();
        tray.diceHistory = dice;
        tray.userIsWhite = true;
        tray.whiteToMove = whiteToMove;
        tray.vsComputer = true;
        return tray;
    }

    @After
    public void waitForTheComputer() {
        // no computer move thread may outlive its test
        if (c != null && c.game3 != null && c.game3.playerToMove instanceof ThreadStarter && c.game3.state == GameState.Started)
            until(() -> !(c.game3.playerToMove instanceof ThreadStarter) || c.game3.state != GameState.Started);
    }

    @Test
    public void newGameAgainstTheComputerAtTheChosenColourAndLevel() throws Exception {
        launch("IsSinglePlayer", true, "MyCheckersAreWhites", true, "DifficultyValue", 2);

        assertTrue(c.blackPlayer instanceof ThreadStarter);
        assertEquals(Side.WHITE, c.whitePlayer.color);
        assertEquals(2, c.aiTask.level);
        // on a phone black opens: the computer rolls and plays its turn by itself, then white gets its dice
        assertEquals(Side.BLACK, c.game3.turn);
        until(this::diceApplied);
        assertEquals(Side.BLACK, c.game3.history.moves.get(0).color);
        assertEquals(Side.WHITE, c.game3.turn);
    }

    @Test
    public void withAutoDiceOffTheHumanRollsAfterTheComputersTurn() {
        launch("IsSinglePlayer", true, "MyCheckersAreWhites", true, "AutoDiceKey", false);
        // black, the computer, opens: its roll is asked for, then it plays on its own thread
        until(() -> c.boardView.undoButton.getVisibility() == View.VISIBLE);
        c.boardView.undoButton.performClick();
        until(() -> c.game3.turn == Side.WHITE && c.boardView.undoButton.getVisibility() == View.VISIBLE);

        c.boardView.undoButton.performClick();
        until(this::diceApplied);
        assertEquals(Side.WHITE, c.game3.turn);
        assertEquals(View.GONE, c.boardView.undoButton.getVisibility());
    }

    @Test
    public void manualDiceAskTheDiceDialog() {
        launch("IsSinglePlayer", true, "MyCheckersAreWhites", false, "RandomAlgorithmKey", 5);
        until(() -> ShadowDialog.getLatestDialog() instanceof DiceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int die1 = DiceDialog.dieOneValue % 6 + 1;
        dialog.findViewById(R.id.dialogButtonDice1).performClick();
        dialog.findViewById(R.id.dialogButtonOK).performClick();

        until(this::diceApplied);
        assertEquals(die1, c.game3.dice.die1);
        assertEquals(DiceDialog.dieTwoValue, c.game3.dice.die2);
        assertTrue(c.diceChosen);
    }

    @Test
    public void tapsSelectLightTargetsAndMove() throws Exception {
        launchIdle();
        c.loadSavedGame(position(new Board(), "31", true));
        assertTrue(diceApplied());

        c.onPointSelected(0);
        assertEquals(0, c.selectedPoint);
        assertTrue(c.boardView.pointViews[c.boardView.toBoardIndex(1)].active);

        c.onPointSelected(1);
        Move m = c.game3.history.moves.get(0);
        assertEquals(0, m.from);
        assertEquals(1, m.to);
        assertEquals(1, c.setup.white.values[0]);
        assertEquals(1, c.setup.white.values[1]);
    }

    @Test
    public void aChainedMovePlaysItsSteps() throws Exception {
        launchIdle("LongMovesKey", true);
        c.loadSavedGame(position(new Board(), "31", true));
        MoveSequence chain = null;
        for (MoveSequence s : c.game3.legalSources)
            if (s.size() == 2 && s.get(0).from == 0) chain = s;
        assertNotNull(chain);

        c.onPointSelected(0);
        c.onPointSelected(chain.get(1).to);
        until(() -> c.game3.history.moves.size() == 2);
        assertEquals(1, c.setup.white.values[0]);
        assertEquals(1, c.setup.white.values[4]);
    }

    @Test
    public void tappingOutOfTurnSaysSo() throws Exception {
        launchIdle();
        c.loadSavedGame(position(new Board(), "31", false));

        c.onPointSelected(0);
        assertEquals(activity.getString(R.string.term_toast_not_your_turn), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, c.selectedPoint);
    }

    @Test
    public void undoTakesBackTheTurnAndRedraws() throws Exception {
        launchIdle();
        c.loadSavedGame(position(new Board(), "31", true));
        String before = c.setup.toString();
        String white = c.boardView.whiteCounter.text, black = c.boardView.blackCounter.text;
        c.onPointSelected(0);
        c.onPointSelected(1);
        assertNotEquals(before, c.setup.toString());
        assertNotEquals(white + black, c.boardView.whiteCounter.text + c.boardView.blackCounter.text);

        activity.btnUndo_Click(null);
        assertEquals(before, c.setup.toString());
        assertEquals(white, c.boardView.whiteCounter.text);
        assertEquals(black, c.boardView.blackCounter.text);
        assertEquals(2, c.boardView.points[c.boardView.toBoardIndex(0)].size());
        assertEquals(0, c.boardView.points[c.boardView.toBoardIndex(1)].size());
        assertTrue(diceApplied());
    }

    @Test
    public void saveLoadAndResumeAfterARestart() throws Exception {
        launchIdle("IsSinglePlayer", true);
        c.saveGame();
        CheckerStackBase saved = activity.game.getStoredGames().get(0);
        assertEquals(c.setup.toString(), saved.boardState);

        Move m = c.game3.legalMoves.get(0);
        c.onPointSelected(m.from);
        c.onPointSelected(m.to);
        assertNotEquals(saved.boardState, c.setup.toString());
        c.loadSavedGame((Tray) saved);
        assertEquals(saved.boardState, c.setup.toString());
        assertEquals(Side.BLACK, c.whitePlayer.color);

        c.onPointSelected(m.from);
        c.onPointSelected(m.to);
        String played = c.setup.toString();
        app.pause().stop().destroy();
        launch();
        assertEquals(played, c.setup.toString());
        assertEquals(Side.BLACK, c.getCurrentPlayer().color);
    }

    @Test
    public void gameOverShowsTheStatsAndRecordsTheScore() throws Exception {
        launchIdle();
        String scores = activity.game.getStats().toString();
        Board board = new Board();
        board.white.values = new int[26];
        board.white.values[23] = 1;
        board.white.values[24] = 14;
        c.loadSavedGame(position(board, "65", true));

        c.onPointSelected(23);
        c.onPointSelected(24);
        assertEquals(GameState.Ended, c.game3.state);
        assertTrue(c.humanWon);
        until(() -> ShadowDialog.getLatestDialog() instanceof StatsDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("+2$"));
        assertNotEquals(scores, activity.game.getStats().toString());
    }

    @Test
    public void eachSkinDrawsWithItsOwnImages() {
        launchIdle();
        Set<Object> looks = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object skin : activity.game.skins)
            looks.add(((ThemeSource) skin).getResources());
        assertEquals(8, looks.size());
    }

    @Test
    public void theComposeBoardMovesFlipsResetsAndReadsThePosition() {
        launchIdle();
        TavlaComposeActivity compose = Robolectric.buildActivity(TavlaComposeActivity.class).setup().get();
        GameScreen screen = (GameScreen) compose.gameView;
        String start = new Board().toString();

        screen.onPointSelected(0);
        screen.onPointSelected(1);
        assertEquals(1, screen.position.white.values[0]);
        assertEquals(1, screen.position.white.values[1]);
        String moved = screen.getState().boardState;
        assertNotEquals(start, moved);

        screen.reload();
        assertNotEquals(moved, screen.getState().boardState);
        screen.newGame(compose);
        assertEquals(start, screen.getState().boardState);
        assertEquals(4, screen.getState().diceHistory.length());
    }
}
