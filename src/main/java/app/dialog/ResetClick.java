package app.dialog;

import android.view.View;

import app.feedback.StringResources;
import game.dialog.GameSettings;

/**
 * Reset button of the load-game dialog: after a confirmation, removes every saved game and closes the list.
 */
public class ResetClick implements View.OnClickListener {
	public final LoadGameDialog dialog;
	public final GameSettings settings;

	public ResetClick(LoadGameDialog dialog, GameSettings settings) {
		this.dialog = dialog;
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		ConfirmDialog.showConfirm(dialog.getContext(), StringResources.term_button_remove, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				settings.getStoredGames().clear();
				settings.saveStoredGames();
				settings.refresh();
				dialog.dismiss();
			}
		});
	}
}
