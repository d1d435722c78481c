/*
 * Runs once the reset is confirmed. It dismisses the info dialog, serializes the current online
 * record, keeps a parsed copy in GameSettings.backupOnlineInfo and saves the same text under the
 * preference key myOnlineInfoBackup. It then saves a snapshot with true.
 */
package app.online.game;

import android.view.View;

import app.game.RatingRecord;
import app.prefs.PrefsUtils;
import game.dialog.GameSettings;

public class ResetConfirmListener implements View.OnClickListener {
    public final ResetClickListener owner;

    public ResetConfirmListener(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        GameSettings settings = owner.settings;
        // One string feeds both the in-memory backup and the stored preference, so the two match.
        String s = settings.getOnlineInfo().toString();
        GameSettings.backupOnlineInfo = RatingRecord.fromString(s);
        PrefsUtils.save(settings.context, "myOnlineInfoBackup", s);
        owner.game.saveSnapshot(owner.settings, true);
    }
}
