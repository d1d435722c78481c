/*
 * Thin TextInputDialog subclass that only adds a context constructor.
 */
package app.games.history;

import android.content.Context;

import app.dialog.TextInputDialog;

public class GameView extends TextInputDialog {
    public GameView(Context context) {
        super(context);
    }
}
