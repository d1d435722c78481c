package game.dialog;

import android.content.Context;
import android.view.View;

/**
 * The board of the compose-a-position screen (= app.ui.game.GameView): it makes the board view,
 * flips the sides, starts over and reads the composed position.
 */
public abstract class GameView {
    public enum Mode { Move }

    public GameSettings settings;
    public Mode mode;
    public GameDialogMarker marker;

    public abstract View createBoardView(Context context);

    public abstract CheckerStackBase getState();

    public abstract void reload();

    public abstract void newGame(Context context);
}
