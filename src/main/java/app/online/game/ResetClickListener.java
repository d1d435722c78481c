package app.online.game;

import android.view.View;

import app.dialog.ConfirmDialog;
import game.dialog.AppSettings;

/**
 * Asks for confirmation before resetting statistics.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final PersonalInfoDialog dialog;
    public final AppSettings settings;
    public final OnlineGame game;

    public ResetClickListener(PersonalInfoDialog dialog, AppSettings settings, OnlineGame game) {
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
