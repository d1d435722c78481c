/*
 * Click handler that starts a new game on the owning OnlineGame and ignores which view was
 * clicked.
 */
package app.online.game;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener {
    public final OnlineGame owner;

    public OwnerClickListener(OnlineGame owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startNewGame();
    }
}
