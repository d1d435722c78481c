/*
 * Click handler that disables the timer at once when the owner is busy. Otherwise it marks the
 * owner as searching and sends a ProposeTurnOffTimer message with empty text.
 */
package app.online.game;

import android.view.View;

public class TimerToggleListener implements View.OnClickListener {
    public final OnlineGame owner;

    public TimerToggleListener(OnlineGame owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isBusy) {
            owner.disableTimer();
        } else {
            owner.isSearching = true;
            owner.sendMove(new MarkedText(MessageType.ProposeTurnOffTimer, ""));
        }
    }
}
