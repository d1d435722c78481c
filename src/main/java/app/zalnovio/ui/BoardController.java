/*
 * Connects a board view to a running game session: taps on points become selections, highlights
 * and moves, and the class also starts new or saved games, shows dice and builds statistics
 * tables. A tap reaches onPointSelected, which uses selectedPoint and the session's legal moves
 * either to highlight targets through highlightPoints or to play a move through tryMove. When
 * online or Bluetooth play is set, the move text is first sent to the game screen. The session
 * calls back into onMoveMade, onTurnEnded and showDiceRoll, which update pip counts, sounds, dice
 * and highlights. startNewGame or loadSavedGame must run before moves can be made, because most
 * methods read game3, setup and the two players that those methods create and connect to this
 * controller.
 */
package app.zalnovio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.feedback.DismissCallback;
import app.feedback.SoundManager;
import app.feedback.SoundResources;
import game.dialog.GameSettings;
import game.dialog.GameSettings.DiceCounter;
import game.dialog.CheckerStackBase;
import game.dialog.GameHolder;
import app.zalnovio.view.PointListener;
import game.dialog.StatsDialog;
import game.dialog.Table;
import app.dialog.ReviewDialog;
import app.common.saved.SavedGameListener;
import app.zalnovio.view.Tray;
import app.game.GameState;
import app.game.Marker;
import app.game.Side;
import app.reversi.AiMoveTask;
import app.reversi.ZalnovioGame;
import app.reversi.Board;
import app.reversi.MoveSelection;
import app.reversi.DiceRoll;
import app.reversi.DiceStrategy;
import app.reversi.GameView;
import app.reversi.Move;
import app.reversi.MoveList;
import app.reversi.MoveSequence;
import app.reversi.PlayerSide;
import app.reversi.RollHistogram;
import app.reversi.ThreadStarter;
import app.cache.SessionFactory;
import app.online.game.OnlineGame;
import app.online.game.OnlineGameDialog;
import bluetooth.game.BluetoothGame;
import app.util.Callback;
import app.util.Devices;
import app.util.Countdown;
import app.util.Network;
import app.util.StringUtils;
import lib.view.common.widget.table.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;
import elmelio.ui.zalnovio.BGView;

/**
 * Serves as the board view's point listener, set in the constructor, and as the session's listener
 * and view, set each time a game is started or loaded.
 */
public class BoardController extends GameHolder implements PointListener, SavedGameListener, GameView, Marker, app.online.game.Marker {
    /**
     * Null until a game is started or loaded; most methods return early or do nothing while it is
     * null.
     */
    public ZalnovioGame game3;
    /**
     * Created by the start methods as a plain local PlayerSide, so getCurrentPlayer returns it
     * once both players exist.
     */
    public PlayerSide whitePlayer;
    /**
     * Either a local PlayerSide, a RemoteMoveHandler for online or Bluetooth play, or a
     * ThreadStarter driving an AI task, depending on the mode when the game starts.
     */
    public PlayerSide blackPlayer;

    /**
     * Holds the last AI task created by startNewGame or loadSavedGame; its context is pointed at
     * the new session after that session is built.
     */
    public AiMoveTask aiTask = null;

    public BGView boardView;
    /**
     * Receives outgoing move text in online games and is cast to BluetoothGame on the Bluetooth
     * paths.
     */
    public OnlineGame screen = null;

    /**
     * Shows the seconds written by updateCountdown.
     */
    public TextView countdownView = null;

    public Activity activity;

    /**
     * Makes this controller the board view's point selector so that taps reach onPointSelected;
     * the sound manager is built from the same settings object that is kept in settings.
     */
    public BoardController(
            Activity activity,
            BGView mainView,
            GameSettings prefsStore,
            OnlineGame gameScreen,
            DismissCallback onGameMoveCallback,
            TextView timeoutView) {
        this.context = activity;
        this.dataStore = new SoundManager(activity, prefsStore);
        this.settings = prefsStore;
        this.boardView = mainView;
        this.boardView.pointSelector = this;
        this.activity = activity;
        this.boardView.pointSelector = this;
        this.screen = gameScreen;
        // The callback is kept in the game field, not in game3.
        this.game = onGameMoveCallback;

        this.countdownView = timeoutView;
    }

    @Override
    public void onPointSelected(int row) {
        try {
            ((TavlaAppActivity)context).btnHideToolbar_Click(null);
            // With no running game, the tap dismisses the current UI and shows the toolbar. A live
            // Bluetooth connection stops here; when offline, startOrResume(true) opens the
            // new-game dialog.
            if(this.game3 == null || this.game3.state == GameState.Ended || this.game3.state == GameState.NotStarted) {
                ((TavlaAppActivity)context).onDismiss();
                ((TavlaAppActivity)context).btnShowToolbar_Click(null);
                if(((BluetoothGame)this.screen).bluetoothActivity.isConnected())
                    return;

                if (!Network.isOnline(context))
                    startOrResume(true);
            }

            // While a manual dice choice is pending (diceChosen false), a tap in mode 5 reopens the
            // dice choice and is not handled as a move.
            if(!diceChosen && requestDiceChoice()) {
                return;
            }

            // -1 always drops the selection, even when a single legal move exists.
            if(row == -1) {
                this.selectedPoint = -1;

                this.clearSelection();

                return;
            }

            if(this.getCurrentPlayer() == null)
                return;

            // Only games against a human check turn ownership; a tap during the opponent's turn
            // plays the drop sound and shows a toast instead of selecting.
            if(this.getCurrentPlayer() != null && this.game3.playerToMove != this.getCurrentPlayer() && this.isHumanOpponent() && this.isGameStarted()) {
                this.dataStore.playSound(dataStore.loadDropSound(), 1);

                Toast.makeText(context, R.string.term_toast_not_your_turn, Toast.LENGTH_SHORT).show();

                return;
            }

            // With one legal move its source is forced. Example: only 5 to 9 is legal, so tapping
            // 9 sets selectedPoint to 5 and the branch below plays 5 to 9. Tapping 5 instead finds
            // no move from 5 to 5, so point 5 just stays selected and highlighted.
            if(this.game3.legalMoves.size() == 1) {
                this.selectedPoint = this.game3.legalMoves.get(0).from;
            } else if(this.selectedPoint == row) {
                this.selectedPoint = -1;

                this.clearSelection();

                return;
            }

            if(this.selectedPoint == -1) {
                // A first tap counts only on a point that has a legal move.
                if(!this.game3.hasMoveFrom(row))
                    return;
            }
            else {
                // A target reached through a chain of moves plays the chain's first move now. The
                // rest stay in selection and are played one by one by PendingMoveCallback from
                // onMoveMade.
                if(this.settings.isSequenceMode() && this.findMoveSequence(this.selectedPoint, row) != null) {
                    this.boardView.setHighlightEnabled(true);
                    this.boardView.clearHighlights(true);

                    MoveSequence moves = findMoveSequence(this.selectedPoint, row);

                    // the remaining moves of the sequence are played one after another
                    this.selection.game = this.game3;
                    this.selection.moves = moves.copy();

                    Move move = moves.get(0);
                    // The first move is dropped from selection.moves so that onMoveMade sees the
                    // next pending move at index 0.
                    this.selection.moves.remove(0);

                    this.applyMove(move);

                    return;
                }
                else if(this.game3.isLegalMove(this.selectedPoint, row)) {
                    this.boardView.setHighlightEnabled(true);
                    this.boardView.clearHighlights(true);

                    // The move text is sent to the remote side before the local session applies
                    // it.
                    if(this.settings.isOnlineGame()) {
                        String formatted2 = game3.findMove(this.selectedPoint, row).toString();
                        this.screen.makeMove(formatted2);
                    }
                    else if(this.settings.isBluetoothGame()) {
                        String formatted2 = game3.findMove(this.selectedPoint, row).toString();
                        ((BluetoothGame)this.screen).sendMove(formatted2);
                    }

                    this.isWhiteToMove();
                    // done is cleared before tryMove; updateCountdown reads this flag to choose
                    // red or green.
                    this.game3.playerToMove.done = false;

                    this.game3.tryMove(this.selectedPoint, row);

                    if(this.settings.isOnlineGame())
                        this.screen.moveTimer.reset();

                    // Reset so that the next tap starts a new selection instead of pairing with
                    // this source.
                    this.selectedPoint = -1;

                    return;
                }
                else if(!this.game3.hasMoveFrom(row)) {
                    return;
                }
            }

            this.selectedPoint = row;

            this.highlightPoints(row);
        } catch (Exception e) {
            // Any failure while handling the tap is printed and swallowed, so a bad tap does not
            // end the activity.
            e.printStackTrace();
        }
    }

    /**
     * With row at or above 0, this marks the targets of the moves from row and that checker; with
     * -1, it marks every checker that has a legal move. Target index 24 stands for bearing off.
     */
    public void highlightPoints(int row) {
        if(this.game3 == null)
            return;

        // The HighlightCells preference defaults to true; when it is off, only the checker at the
        // selected point is marked.
        Boolean help = this.settings.prefs.getBoolean("HighlightCells", true );
        if(help) {
            this.boardView.setHighlightEnabled(false);
            if(row >= 0) {
                if(settings.isSequenceMode()) {
                    final List<Integer> positions = new ArrayList<Integer>();
                    // In sequence mode, every point of each sequence that starts at row is marked,
                    // intermediate points included.
                    for(MoveSequence sequence : game3.legalSources) {
                        if(sequence.get(0).from == row) {
                            for(Move move : sequence) {
                                positions.add(move.to);
                            }
                        }
                    }

                    for(Integer position : positions) {
                        // The bear-off colour is taken from the first legal move, because a
                        // sequence element here is only a position.
                        if(position == 24)
                            this.boardView.highlightBearOff(game3.legalMoves.get(0).color);
                        else
                            this.boardView.setPointActive(position, false);
                    }
                }
                else {
                    for(Move move : this.game3.legalMoves) {
                        if(move.from == row && move.to == 24)
                            this.boardView.highlightBearOff(move.color);
                        else if (move.from == row)
                            this.boardView.setPointActive(move.to, false);
                    }
                }
            }

            this.boardView.clearHighlights(false);

            // With row -1 no source is skipped, so every movable checker is marked.
            for(Move move : this.game3.legalMoves) {
                if(row >= 0 && row != move.from)
                    continue;

                this.boardView.setCheckerActive(move.from, move.color, false);
            }
        }
        else {
            this.boardView.clearHighlights(false);
            if(row >= 0)
                for(Move move : this.game3.legalMoves) {
                    if(row == move.from)
                        this.boardView.setCheckerActive(move.from, move.color, false);
                }
        }

        // postInvalidate is used because this can be reached from the session's callbacks, and it
        // is callable off the UI thread.
        this.boardView.postInvalidate();
    }

    /**
     * Offline only: it stores a snapshot at the front of the stored-games list, persists the list
     * and shows a toast.
     */
    public void saveGame() {
        if(this.game3 != null && !this.settings.isOnlineGame()) {
            CheckerStackBase info = new Tray();
            info.boardState = this.setup.toString();
            info.whiteToMove = this.game3.playerToMove.color == Side.WHITE;
            // True when the local white player actually plays white.
            info.userIsWhite = this.whitePlayer.color == Side.WHITE;

            PlayerSide rc = this.whitePlayer;
            PlayerSide rf = this.blackPlayer;
            ThreadStarter bot = null;
            // vsComputer is true when either player is driven by a ThreadStarter.
            if(rc != null && rf != null) {
                if(rc instanceof ThreadStarter)
                    bot = (ThreadStarter)rc;
                else if(rf instanceof ThreadStarter)
                    bot = (ThreadStarter)rf;
            }
            info.vsComputer = bot != null;
            // The current dice text is stored here, and loadSavedGame reads it back through
            // DiceRoll.parse.
            info.diceHistory = this.game3.dice.toString();

            this.settings.getStoredGames().add(0, info);

            this.settings.saveStoredGames();
            Toast.makeText(this.context, R.string.term_toast_game_stored, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The table has a header row, then for each colour a label row followed by one row with its
     * rolls joined in pairs. Example: rolls 3,5,4,4 give "3:5;[4];", with doubles in brackets.
     */
    public Table getDiceHistoryTable() {
        if(this.game3 == null)
            return null;

        Table table = new Table(5);
        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_dice_score));
            table.setHeader(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_new_game_white));

            table.rows.add(row);

            StringBuilder fm = new StringBuilder("");
            // k+1 < size skips a trailing unpaired roll; for example, five rolls yield two pairs.
            for (int k = 0; k + 1 < game3.whitePips.rolls.size(); k += 2) {
                String item = (game3.whitePips.rolls.get(k) == game3.whitePips.rolls.get(k + 1) ? "[" + game3.whitePips.rolls.get(k) + "];" : game3.whitePips.rolls.get(k) + ":" + game3.whitePips.rolls.get(k + 1) + ";");
                fm.append(item);
            }

            {
                List<String> row3 = new ArrayList<String>();
                row3.add(fm.toString());

                table.rows.add(row3);
            }
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_new_game_black));

            table.rows.add(row);

            StringBuilder fm = new StringBuilder("");
            for (int k = 0; k + 1 < game3.blackPips.rolls.size(); k += 2) {
                String item = (game3.blackPips.rolls.get(k) == game3.blackPips.rolls.get(k + 1) ? "[" + game3.blackPips.rolls.get(k) + "];" : game3.blackPips.rolls.get(k) + ":" + game3.blackPips.rolls.get(k + 1) +";");
                fm.append(item);
            }

            {
                List<String> row3 = new ArrayList<String>();
                row3.add(fm.toString());

                table.rows.add(row3);
            }
        }

        return table;
    }

    /**
     * One row per die face 1 to 6. Each cell is a count and a percentage with one decimal, so a
     * frequency of 0.25 reads "25.0%". The columns headed 2x take counts and frequency, and the
     * other columns take faceCounts and faceFrequency. String.format follows the default locale,
     * so the decimal mark may be a comma.
     */
    public Table getPositionStatsTable() {
        if(this.game3 == null)
            return null;

        Table table = new Table(5);
        {
            List<String> row = new ArrayList<String>();
            row.add("");
            row.add(settings.getString(R.string.term_new_game_black));
            row.add("2x");
            row.add(settings.getString(R.string.term_new_game_white));
            row.add("2x");
            table.setHeader(row);
        }

        for(int k = 0; k < 6; k++) {
            List<String> row = new ArrayList<String>();
            row.add("#" + (k+1));
            row.add(this.game3.blackPips.faceCounts[k] + "/" + String.format("%.1f", this.game3.blackPips.faceFrequency(k)*100) + "%");
            row.add(this.game3.blackPips.counts[k] + "/" + String.format("%.1f", this.game3.blackPips.frequency(k)*100) + "%");
            row.add(this.game3.whitePips.faceCounts[k] + "/" + String.format("%.1f",this.game3.whitePips.faceFrequency(k)*100) + "%");
            row.add(this.game3.whitePips.counts[k] + "/" + String.format("%.1f", this.game3.whitePips.frequency(k)*100) + "%");
            table.rows.add(row);
        }

        return table;
    }

    /**
     * Three columns, black before white, with one row per statistic read from each side's roll
     * histogram.
     */
    public Table getGameStatsTable() {
        if(this.game3 == null)
            return null;

        Table table = new Table(3);
        {
            List<String> row = new ArrayList<String>();
            row.add("");
            row.add(settings.getString(R.string.term_new_game_black));
            row.add(settings.getString(R.string.term_new_game_white));
            table.setHeader(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_debutes_moves));
            row.add("" + this.game3.blackPips.halfTotal());
            row.add("" + this.game3.whitePips.halfTotal());
            table.rows.add(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_dice_score));
            row.add("" + this.game3.blackPips.weightedTotal());
            row.add("" + this.game3.whitePips.weightedTotal());
            table.rows.add(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_average));
            row.add(String.format("%.1f", game3.blackPips.average()));
            row.add(String.format("%.1f", game3.whitePips.average()));
            table.rows.add(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_skipped));
            row.add(game3.blackPips.pipSum + "");
            row.add(game3.whitePips.pipSum + "");
            table.rows.add(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_dice_doubles));
            // The doubles row shows totalCount with averageCount as a one-decimal percentage.
            row.add(game3.blackPips.totalCount() + "/" + String.format("%.1f", game3.blackPips.averageCount() * 100) + "%");
            row.add(game3.whitePips.totalCount() + "/" + String.format("%.1f", game3.whitePips.averageCount() *100) + "%");
            table.rows.add(row);
        }

        {
            List<String> row = new ArrayList<String>();
            row.add(settings.getString(R.string.term_stats_dice_doubles_in_home));
            row.add(game3.blackPips.doubleCount + "");
            row.add(game3.whitePips.doubleCount + "");
            table.rows.add(row);
        }

        return table;
    }



    /**
     * counter 0 or above 10 clears the text; 1 to 10 shows the number; a negative value shows a
     * face instead. Example: counter 7 with done false shows a green "7"; counter -1 with done
     * true shows a red ":(" and plays a tick.
     */
    public void updateCountdown(int counter) {
        if(counter == 0 || counter > 10) {
            this.countdownView.setText("");
            return;
        }

        String status2 = null;
        if(this.getCurrentPlayer().done) {
            this.countdownView.setTextColor(Color.RED);
            dataStore.playSound(dataStore.loadSound(SoundResources.sound_tick), 3);

            status2 = ":(";
        }
        else {
            status2 = ":)";
            this.countdownView.setTextColor(Color.GREEN);
        }

        if(counter > 0)
            this.countdownView.setText(""+counter);
        else
            this.countdownView.setText(status2);
    }

    /**
     * Holds the session and the remaining moves of a sequence being played; onMoveMade reads the
     * next move from index 0.
     */
    public MoveSelection selection = new MoveSelection();

    /**
     * The board the session was built from; the pip counts on the view are always read from it.
     */
    public Board setup;

    /**
     * flag true forces a fresh board. Otherwise the saved board is resumed when its text is
     * non-empty, along with the saved history, roll histograms and dice.
     */
    public void startNewGame(boolean flag) throws Exception {
        Side myColor = (this.settings.prefs.getBoolean("MyCheckersAreWhites", true) ? Side.WHITE : Side.BLACK);
        Side side;
        // The starting side for an offline new game depends on whether the device is a tablet.
        if(Devices.isTablet())
            side = Side.WHITE;
        else
            side = Side.BLACK;

        boolean newGame = flag || StringUtils.isEmpty(this.settings.getSavedBoard());
        if(newGame) {
            this.setup = new Board();
            // ready comes from the single-player setting for a new game, or from the saved flag
            // when resuming, and decides the black player below.
            this.ready = this.settings.isSinglePlayer();
        }
        else {
            this.setup = new Board(this.settings.getSavedBoard());
            this.ready = this.settings.prefs.getBoolean("SavedGameIsSinglePlayer", true);
        }

        this.whitePlayer = new PlayerSide();
        // Black is a local human in a two-player game, a remote handler for online or Bluetooth
        // play, and otherwise an AI task kept in aiTask.
        this.blackPlayer = (!this.ready && !this.settings.isOnlineGame() && !this.settings.isBluetoothGame()) ? new PlayerSide() : (this.settings.isOnlineGame() || this.settings.isBluetoothGame() ? new RemoteMoveHandler(this.screen) : new ThreadStarter(this.aiTask = new AiMoveTask(null, this.settings.getDifficulty())));

        // The counters are reset before any side assignment, so a bias from an earlier game never
        // carries over.
        DiceStrategy.resetCounters();

        DiceCounter pair = this.settings.getDiceCounter();
        {
            // diff2 is twice value minus start. Example: value 4 and start 1 give 7, above 5, so
            // the sides are assigned to the opposite of myColor. Value 1 and start 9 give -7, so
            // they go to myColor. Nothing happens with random algorithm 4 or without a human
            // opponent.
            int diff = pair.value - pair.start;
            int diff2 = diff + pair.value;
            // bias the dice once the turn difference exceeds five
            if(this.isHumanOpponent() && this.settings.getRandomAlgorithm() != 4) {
                if(diff2 > 5)
                    DiceStrategy.assignSides(myColor.opposite());
                else if(diff2 < -5)
                    DiceStrategy.assignSides(myColor);
            }
        }

        // The previous session is stopped and the screen state cleared before the new session
        // replaces game3.
        this.resetBoard();

        this.game3 = new SessionFactory(setup, this.whitePlayer, this.blackPlayer);
        // listener and view are set before startTurn, so the first callbacks already reach this
        // controller.
        this.game3.listener = this;
        this.game3.view = this;

        if(this.aiTask != null) {
            this.aiTask.context = this.game3;
        }

        // Orientation follows the local colour.
        this.boardView.setWhiteOnTop(myColor == Side.WHITE);
        this.boardView.setFlipped(myColor == Side.WHITE);

        this.boardView.setBoard(this.setup);

        this.boardView.setSideValue(Side.WHITE, BitmapUtils.pipCount(this.setup.white));
        this.boardView.setSideValue(Side.BLACK, BitmapUtils.pipCount(this.setup.black));

        if (newGame) {
            // Remote games always start with white so that both ends agree; offline games use the
            // side chosen above.
            if(!settings.isOnlineGame() && !settings.isBluetoothGame())
                this.game3.startTurn(myColor, side);
            else
                this.game3.startTurn(myColor, Side.WHITE);
        } else {
            // The history and roll histograms are replaced only when their saved text is
            // non-empty; the dice are always parsed.
            String text1 = this.settings.prefs.getString("ExtentedSavedGameHistory", "");
            if(!StringUtils.isEmpty(text1))
                this.game3.history = MoveList.parse(text1);

            text1 = this.settings.prefs.getString("SavedGameDiceWhiteHistoryKey", "");
            if(!StringUtils.isEmpty(text1))
                this.game3.whitePips = RollHistogram.parse(text1);

            text1 = this.settings.prefs.getString("SavedGameDiceBlackHistoryKey", "");
            if(!StringUtils.isEmpty(text1))
                this.game3.blackPips = RollHistogram.parse(text1);

            text1 = this.settings.getSavedDice();
            this.game3.dice = DiceRoll.parse(text1);

            this.game3.startTurn(this.settings.prefs.getBoolean("SavedGameMyCheckersAreWhites", true) ? Side.WHITE : Side.BLACK, this.settings.prefs.getBoolean("SavedGameBeginWhites", true) ? Side.WHITE : Side.BLACK);
            this.boardView.showDiceRoll(this.game3.dice, this.settings.prefs.getBoolean("SavedGameBeginWhites", true) ? Side.WHITE : Side.BLACK);
        }

        // All movable checkers are marked when the local player's done flag is set or in a local
        // two-player game.
        if(this.getCurrentPlayer().done || (!this.ready && !this.settings.isOnlineGame() && !this.settings.isBluetoothGame())) {
            this.highlightPoints(-1);
        }

        this.stopGame();

        Toast.makeText(context, R.string.term_toast_game_started, Toast.LENGTH_SHORT).show();
    }

    public boolean diceChosen = true;

    /**
     * Only in game mode 5, and not online or over Bluetooth, does the player pick the dice in a
     * dialog. diceChosen stays false until the choice is applied; true means the tap was consumed.
     */
    public final boolean requestDiceChoice() {
        if(this.settings.getRandomAlgorithm() == 5 && !this.isMultiplayerGame() && !this.settings.isBluetoothGame()) {
            this.diceChosen = false;

            // This roll only pre-fills the dialog; the values actually applied are read from
            // DiceDialog's static fields in the callback.
            DiceRoll roll = DiceStrategy.chooseRoll(3, this.game3.turn, true, false);

            // Posted through the board view so that the dialog opens on its UI thread.
            this.boardView.post(DiceDialog.chooseDiceRunnable(this.context, roll.die1, roll.die2, new Callback() {
                @Override
                public void onResult(Object value) {
                    // Set before applyDice, so the next tap proceeds past the dice check in
                    // onPointSelected.
                    diceChosen = true;

                    DiceRoll roll = new DiceRoll(DiceDialog.dieOneValue, DiceDialog.dieTwoValue);
                    boardView.rollDice(roll, game3.turn);

                    game3.applyDice(roll, true);
                }
            }));

            return true;
        }

        return false;
    }

    /**
     * With AutoDiceKey on (the default), the shake sound plays and the roll is applied once the
     * animation reports back. Otherwise the roll is handed to a HintClickListener on the undo
     * button and is not applied here.
     */
    public void showDiceRoll(DiceRoll roll) {
        if(this.game3 == null)
            return;

        Boolean help = this.settings.prefs.getBoolean("AutoDiceKey", true);
        if(help) {
            this.dataStore.playSound(this.dataStore.loadDiceShakeSound(), 1);

            this.boardView.rollDice(roll, this.game3.turn, new Callback() {
                @Override
                public void onResult(Object value) {
                    game3.applyDice(roll, true);
                }
            });
        }
        else {
            // The computer's turn ends on its own thread; the button is changed on the main thread.
            this.boardView.post(new Runnable() {
                @Override
                public void run() {
                    boardView.undoButton.setVisibility(View.VISIBLE);
                    boardView.undoButton.setOnClickListener(new HintClickListener(BoardController.this, roll));
                }
            });
        }
    }

    /**
     * After pip counts are refreshed, a capture first sends the hit checker to index 25, then the
     * moving checker goes to its target and the used die is disabled.
     */
    public void onMoveMade(Move move, PlayerSide player, String moveText) {
        this.boardView.setSideValue(Side.WHITE, BitmapUtils.pipCount(this.setup.white));
        this.boardView.setSideValue(Side.BLACK, BitmapUtils.pipCount(this.setup.black));

        if(move.isCapture) {
            dataStore.playSound(dataStore.loadSound(SoundResources.sound_break), 0.5f);
            this.boardView.moveChecker(move.to, 25, move.color.opposite());
        }
        else {
            dataStore.playSound(dataStore.loadSound(SoundResources.sound_wooden_figure_2), 2);
        }

        this.boardView.moveChecker(move.from, move.to, move.color);
        this.boardView.disableDie(move.color, move.pips);

        // Follow-up selection happens only on the local player's turn or in games without a human
        // opponent.
        if(game3.playerToMove == this.getCurrentPlayer() || !this.isHumanOpponent()) {
            if(this.settings.isSequenceMode()) {
                // If the next pending sequence move is still legal, it is played after 700 ms by
                // PendingMoveCallback, and the highlighting below is skipped.
                if (selection.game != null && selection.moves != null && selection.moves.size() > 0 && this.selection.game.isLegalMove(selection.moves.get(0).from, selection.moves.get(0).to)) {
                    Countdown.postDelayed(((Activity) context), 700, new PendingMoveCallback(this));
                    return;
                }
            }

            // select the source point automatically when all legal moves start from it
            boolean shouldSelect = true;
            int pos = -1;
            // Example: all legal moves start at 8, so 8 is selected and its targets are shown.
            // Moves from 8 and 13 mark every source. With no legal moves pos stays -1 and nothing
            // is selected.
            for(Move move2 : this.game3.legalMoves) {
                if(pos == -1)
                    pos = move2.from;
                else if (pos != move2.from) {
                    shouldSelect = false;
                    break;
                }
            }

            if(pos == -1) {
                shouldSelect = false;
            }

            if(shouldSelect) {
                this.selectedPoint = this.game3.legalMoves.get(0).from;

                this.highlightPoints(this.selectedPoint);
            }
            else {
                this.highlightPoints(-1);
            }
        }
    }

    public int selectedPoint = -1;

    /**
     * Same steps as the direct-move branch of onPointSelected, but for a given Move; an illegal
     * move returns false and changes nothing.
     */
    public final boolean applyMove(Move move) {
        if (this.game3.isLegalMove(move.from, move.to)) {
            if(this.settings.isOnlineGame()) {
                this.screen.makeMove(move.toString());
            }
            else if(this.settings.isBluetoothGame()) {
                ((BluetoothGame)this.screen).sendMove(move.toString());
            }

            this.isWhiteToMove();
            this.game3.playerToMove.done = false;

            this.game3.tryMove(move.from, move.to);

            if(this.settings.isOnlineGame())
                this.screen.moveTimer.reset();

            this.selectedPoint = -1;

            return true;
        }

        return false;
    }

    /**
     * The view is redrawn from the session's board2 and shows the new dice for the side on turn;
     * failures are printed and swallowed.
     */
    public void onTurnEnded(Move move, PlayerSide player, String moveText) {
        try {
            this.dataStore.playSound(this.dataStore.loadSound(SoundResources.sound_figure_shift), 1);
            this.boardView.setSideValue(Side.WHITE, BitmapUtils.pipCount(this.setup.white));
            this.boardView.setSideValue(Side.BLACK, BitmapUtils.pipCount(this.setup.black));

            this.boardView.setBoard(this.game3.board2);
            this.boardView.rollDice(this.game3.dice, this.game3.turn);

            this.clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches sequences by first source and last target. One whose first move captures is returned
     * at once; otherwise the last match wins. Example: 6 to 3 to 1 and 6 to 4 to 1 both match 6 to
     * 1, and the second is chosen only if its first move captures or it comes later.
     */
    public final MoveSequence findMoveSequence(int row, int column) {
        MoveSequence ret = null;
        if(this.game3 == null || this.game3.state != GameState.Started)
            return  null;

        for(MoveSequence list : this.game3.legalSources) {
            Move move = list.get(0);
            Move move2 = list.get(list.size()-1);
            if(move.from == row && move2.to == column) {
                if(move.isCapture)
                    return list;
                else
                    ret = list;
            }
        }

        return ret;
    }

    /**
     * Nothing is shown here; this sets the static hook that StatsDialog runs when it opens.
     * Example: title "T", k 3 and diff2 12.37 give "T +3$,  +12.3ELO". Truncation toward zero
     * turns -4.56 into -4.5, and k -2 gives "T -2$".
     */
    public final void showMoveResult(final int k, final float diff2) {
        StatsDialog.onShow = new Callback() {
            @Override
            public void onResult(Object value) {
                Dialog dialog = (StatsDialog)value;

                Table table = getGameStatsTable();

                TableLayout grid = (TableLayout)dialog.findViewById(R.id.gridDetails);
                BitmapUtils.fillTable(grid, table);
                grid.setVisibility(View.VISIBLE);

                TextView title = (TextView)dialog.findViewById(R.id.title);
                String titleText = title.getText() +  ((k >= 0) ? " +" : " ") + k + "$";

                if (diff2 != 0f)
                    titleText += ", " + (diff2 > 0f ? " +" : " ") + (((int)(diff2 *10))/10f) + "ELO";

                title.setText(titleText);
            }
        };
    }

    public GameSettings settings;

    /**
     * Restores a stored snapshot with only local or AI players. The move history starts empty, the
     * dice come from diceHistory, and the view shows those dice for the saved side to move.
     */
    public void loadSavedGame(Tray info) throws Exception {
        final Side myColor = info.userIsWhite ? Side.WHITE : Side.BLACK;
        final Side side = info.whiteToMove ? Side.WHITE : Side.BLACK;

        this.setup = new Board(info.boardState);
        this.ready = info.vsComputer;
        this.whitePlayer = new PlayerSide();
        // vsComputer decides whether black is an AI task or a local second player.
        this.blackPlayer = (!this.ready) ? new PlayerSide() : new ThreadStarter(this.aiTask = new AiMoveTask(null, this.settings.getDifficulty()));
        this.resetBoard();

        this.game3 = new SessionFactory(setup, this.whitePlayer, this.blackPlayer);
        this.game3.listener = this;
        this.game3.view = this;

        if(this.aiTask != null) {
            this.aiTask.context = this.game3;
        }

        this.boardView.setWhiteOnTop(myColor == Side.WHITE);
        this.boardView.setFlipped(myColor == Side.WHITE);
        this.boardView.setBoard(this.setup);

        this.boardView.setSideValue(Side.WHITE, BitmapUtils.pipCount(this.setup.white));
        this.boardView.setSideValue(Side.BLACK, BitmapUtils.pipCount(this.setup.black));

        String text = info.diceHistory;
        this.game3.history = new MoveList();
        this.game3.dice = DiceRoll.parse(text);

        this.game3.startTurn(myColor, side);

        this.boardView.rollDice(this.game3.dice, side);

        if(this.getCurrentPlayer().done || !this.ready) {
            this.highlightPoints(-1);
        }

        this.stopGame();

        Toast.makeText(context, R.string.term_toast_game_started, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resumes only when both the saved board and the saved dice are non-empty and resuming is not
     * forced off; otherwise the new-game dialog opens.
     */
    public void startOrResume(boolean forceNewGame) throws Exception {
        boolean newGame = true;
        if(!forceNewGame && !StringUtils.isEmpty(this.settings.getSavedBoard()) && !StringUtils.isEmpty(this.settings.getSavedDice()))
            newGame = false;

        if(newGame) {
            OnlineGameDialog.show(this.context, this.settings, this.screen);
        }
        else
            this.startNewGame(newGame);
    }

    /**
     * Resumes when either saved text is non-empty. If only dice text is saved, startNewGame still
     * builds a fresh board, because it checks the board text itself.
     */
    public void checkResumeGame() {
        try {
            boolean newGame = true;
            if(!StringUtils.isEmpty(this.settings.getSavedBoard()) || !StringUtils.isEmpty(this.settings.getSavedDice()))
                newGame = false;

            if (!newGame)
                this.startNewGame(newGame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the roll and sends it through the same display path as session rolls.
     */
    public void playDiceRoll(int k, int j) {
        DiceRoll roll = new DiceRoll(k, j);
        this.showDiceRoll(roll);
    }

    /**
     * Both null checks let this run before any game or screen exists.
     */
    public void resetBoard() {
        if(this.screen != null)
            this.screen.resetState();

        if(this.game3 != null)
            this.game3.stop();

        this.stopGame();
    }

    public boolean hasHistoryAt(int pos) {
        // True when at least pos+1 moves are recorded in a started game; for example, pos 0 needs
        // one move.
        return this.game3 != null && this.game3.state == GameState.Started && this.game3.history != null && this.game3.history.moves.size() > pos;
    }

    public void clearSelection() {
        // Redraws only on the local player's turn or when there is no human opponent; errors while
        // highlighting are ignored.
        if(this.game3 != null && (this.game3.playerToMove == this.getCurrentPlayer() || !this.isHumanOpponent())) {
            try {
                this.highlightPoints(-1);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the local side: white unless white is a remote or AI player. In the start methods
     * shown, white is always a plain PlayerSide.
     */
    public PlayerSide getCurrentPlayer() {
        if(this.whitePlayer == null || this.blackPlayer == null)
            return null;
        else if(this.whitePlayer instanceof RemoteMoveHandler || this.whitePlayer instanceof ThreadStarter)
            return this.blackPlayer;
        else
            return this.whitePlayer;
    }

    public int getDiceScoreDiff() {
        // Online only: the local side's weighted dice total minus the opponent's, for example 40
        // against 33 gives 7; every other mode returns 0.
        if(this.settings.isOnlineGame()) {
            return ((this.getCurrentPlayer().color == Side.BLACK ? this.game3.blackPips.weightedTotal() : this.game3.whitePips.weightedTotal()) - (this.getCurrentPlayer().color == Side.BLACK ? this.game3.whitePips.weightedTotal() : this.game3.blackPips.weightedTotal()));
        }

        return 0;
    }

    public CheckerStackBase getResultInfo() {
        return null;
    }

    public boolean isRemoteGame() {
        // True only for Bluetooth play, while isMultiplayerGame covers only online play.
        return this.settings.isBluetoothGame();
    }

    public boolean isGameStarted() {
        return (this.game3 != null && this.game3.state == GameState.Started);
    }

    public boolean isMultiplayerGame() {
        return this.settings.isOnlineGame();
    }

    public boolean isHumanOpponent() {
        // Decides the turn check in onPointSelected, the dice bias in startNewGame and the
        // follow-up selection in onMoveMade.
        return this.ready || this.settings.isOnlineGame() || this.settings.isBluetoothGame();
    }

    public boolean isWhiteToMove() {
        // Reads the session's turn, not playerToMove; false while no game exists.
        return this.game3 != null && this.game3.turn == Side.WHITE;
    }

    public boolean showRateDialog() {
        return ReviewDialog.maybeShowReviewDialog(this.activity, R.string.app_name, this.settings);
    }

    /**
     * Set when the game that just ended was won by the local player against the computer.
     */
    public boolean humanWon = false;

    /**
     * When set, a finished game is recorded even if recording is off in the settings.
     */
    public boolean recordResult = false;

    /**
     * A game against the computer: vs computer (ready), neither online nor over Bluetooth.
     */
    public boolean isComputerGame() {
        return this.ready && !this.settings.isOnlineGame() && !this.settings.isBluetoothGame();
    }

    /**
     * New dice were applied, or a side passed: the selection starts again from the new legal moves.
     */
    public void onDiceChanging() {
        // selectedPoint is reset first, so clearSelection marks every movable checker for the new
        // dice.
        this.selectedPoint = -1;
        this.clearSelection();
    }
}
