/*
 * Click handler for the reset button. It opens a confirmation titled with the stats-reset string
 * and passes itself to ResetConfirmListener, which reads the dialog, settings and game held here.
 */
package app.online.game;

import android.view.View;

import app.dialog.ConfirmDialog;
import game.dialog.GameSettings;

public final class ResetClickListener implements View.OnClickListener {
    public final PersonalInfoDialog dialog;
    public final GameSettings settings;
    public final OnlineGame game;

    public ResetClickListener(PersonalInfoDialog dialog, GameSettings settings, OnlineGame game) {
        this.dialog = dialog;
        this.settings = settings;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        final int titleId = StringResources.term_button_stats_reset;

        ConfirmDialog.showConfirm(dialog.getContext(), titleId, new ResetConfirmListener(this));
    }
}
