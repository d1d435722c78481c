/*
 * Hosts the shared GameView in Move mode so the user can set up a board position and starting
 * dice, then hands that position to the shared settings object to start a game. onCreate takes the
 * view from AppContext.instance cast to GameSettings and returns before adding the board if either
 * is missing. The click handlers refresh or reload the board, open the dice dialog, cancel, or
 * start the game using the dice values held in DiceDialog's static fields.
 */
package elmelio.tavla.turkey.zalnovio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalnovio.ui.DiceDialog;
import app.prefs.PrefsUtils;
import app.util.AppContext;
import app.util.Callback;
import game.dialog.GameSettings;
import game.dialog.CheckerStackBase;
import game.dialog.GameDialogMarker;
import game.dialog.GameView;

public class TavlaComposeActivity extends Activity {

    /**
     * Assigned in onCreate from the shared settings; every click handler except cancel acts on it.
     */
    public GameView gameView = null;

    public void onClickRefresh(View view) {
        gameView.newGame(this);
    }

    public void onClickCancel(View view) {
        finish();
    }

    public void onClickStart(View view) {
        CheckerStackBase stack = gameView.getState();
        // The two die values are joined with nothing between them, so dice 3 and 5 give the
        // history "35".
        stack.diceHistory = PrefsUtils.newStringBuilder("").append(DiceDialog.dieOneValue).append("").append(DiceDialog.dieTwoValue).toString();

        ((GameSettings) AppContext.instance).startGame(stack);
        finish();
    }

    public void onClickFlip(View view) {
        gameView.reload();
    }

    public void onClickDice(View view) {
        // The callback does nothing; the dice are read from DiceDialog.dieOneValue and dieTwoValue
        // only when onClickStart runs.
        DiceDialog.showChooseDiceDialog(this, DiceDialog.dieOneValue, DiceDialog.dieTwoValue, new Callback() {
            @Override
            public void onResult(Object param) {
            }
        });
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Requested before super.onCreate and setContentView, as window features must precede
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(icicle);
        setContentView(R.layout.compose_tavla_game);

        GameSettings settings = (GameSettings) AppContext.instance;

        // With no settings or no game view the screen keeps its bare layout and no board is added.
        if (settings == null || settings.getGameView() == null) {
            return;
        }

        RelativeLayout boardFrame = (RelativeLayout) findViewById(R.id.boardContainer);

        gameView = settings.getGameView();
        gameView.mode = GameView.Mode.Move;
        // An empty anonymous GameDialogMarker replaces whatever marker the shared view had.
        gameView.marker = new GameDialogMarker() {
        };

        View board = gameView.createBoardView(this);
        // The board view is sized to fill its container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        board.setLayoutParams(layoutParams);

        boardFrame.addView(board);
    }
}
