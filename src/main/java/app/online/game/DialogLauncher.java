/*
 * Static helper that opens the stats dialog through StatsDialog.show and returns the Runnable it
 * gives back. It chooses which callbacks to pass depending on the case. The constructor passes
 * null to the superclass, and all the work is in launch.
 */
package app.online.game;

import android.content.Context;
import app.util.Callback;
import game.dialog.GameSettings;
import game.dialog.StatsDialog;

public class DialogLauncher extends StatsDialog {
    protected DialogLauncher() {
        super(null);
    }

    public static Callback defaultListener;

    /**
     * A null listener falls back to defaultListener. Listeners are passed only when hasRefreshable
     * is true and target is non-null. For an online game there is also a result callback that
     * refreshes target; otherwise the result callback is null. In every other case both callbacks
     * are null.
     */
    static public Runnable launch(final Context context, Refreshable target, final GameSettings settings, int types, boolean hasRefreshable, Callback listener) {
        if (listener == null) {
            listener = defaultListener;
        }
        if (hasRefreshable && target != null) {
            if (settings.isOnlineGame()) {
                return StatsDialog.show(context, settings, types,
                        new Callback() {
                            @Override
                            public void onResult(Object result) {
                                // The online check runs again when the result arrives, so target
                                // is refreshed only if the game is still online then.
                                if (settings.isOnlineGame()) {
                                    target.refresh();
                                }
                            }
                        }, listener);
            } else {
                return StatsDialog.show(context, settings, types, null, listener);
            }
        } else {
            return StatsDialog.show(context, settings, types, null, null);
        }
    }
}
