/*
 * Click handler that only tells the owning OnlineGame to disable its timer. It keeps no state
 * beyond that reference, and the clicked view is ignored.
 */
package app.online.game;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final OnlineGame owner;

    public CloseClickListener(OnlineGame owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.disableTimer();
    }
}
