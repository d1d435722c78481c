/*
 * Handles the parental-control check box: a click opens a password prompt, and the state of the
 * box decides whether the input unlocks or locks the settings. A checked box stands for a stored
 * non-empty password. Unlocking needs that exact password and clears it to an empty string, while
 * locking stores any non-empty input. After either change GameSettingsDialog.updateOptionsEnabled
 * refreshes which options can be used, and a message confirms the result.
 */
package game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.util.InputCallback;
import app.util.StringUtils;
import app.feedback.MessageBox;
import app.feedback.StringResources;
import app.dialog.TextInputDialog;

/**
 * A {@link View.OnClickListener} persisting a preference value after confirming the disposition.
 */
public final class ParentalControlClickListener implements View.OnClickListener {
	/**
	 * The related {@link CheckBox}.
	 */
	public final CheckBox checkBox;
	/**
	 * The current {@link Context}.
	 */
	public final Context context;
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * The settings {@link GameSettingsDialog dialog}.
	 */
	public final GameSettingsDialog dialog;
	
	public ParentalControlClickListener(final CheckBox checkBox, final Context context, final GameSettings settings,
		final GameSettingsDialog dialog) {
		super();
		this.checkBox = checkBox;
		this.context = context;
		this.settings = settings;
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View view) {
		// CompoundButton flips the box before this listener runs, so toggling it back keeps the
		// current lock state shown until a password is accepted.
		this.checkBox.toggle();
		TextInputDialog.showTwoButton(this.context, StringResources.term_message_enter_password,
			StringResources.term_button_ok, StringResources.term_button_cancel, new InputCallback() {
				@Override
				public void onInput(final String input) {
					// Determinate text
					int resId;
					// Checkbox checked
					if (ParentalControlClickListener.this.checkBox.isChecked()) {
						// Locked case: the input must equal the stored password exactly. A match
						// stores an empty password and unchecks the box before the options are
						// refreshed.
						if (input.equals(ParentalControlClickListener.this.settings.getParentalPassword())) {
							ParentalControlClickListener.this.settings.prefs.edit().putString("ParentalControlPsw", "").commit();
							ParentalControlClickListener.this.checkBox.setChecked(false);
							// Enable options
							GameSettingsDialog.updateOptionsEnabled(ParentalControlClickListener.this.settings, ParentalControlClickListener.this.dialog);
							// Settings unlocked
							resId = StringResources.term_message_settings_unlocked;
						} else {
							// Incorrect password
							MessageBox.showMessageWithButton(ParentalControlClickListener.this.context,
								ParentalControlClickListener.this.settings.getString(StringResources.term_settings_parental_control),
								ParentalControlClickListener.this.settings.getString(StringResources.term_message_incorrect_password),
								ParentalControlClickListener.this.settings.getString(StringResources.term_button_ok));
							// A wrong password leaves the password, the box and the options
							// unchanged and skips the confirmation below.
							return;
						}
					} else {
						// Set the new password
						if (StringUtils.isEmpty(input)) return;
						// Unlocked case: empty input cancels without a message. Otherwise the
						// input becomes the password and is committed before updateOptionsEnabled
						// runs.
						ParentalControlClickListener.this.settings.prefs.edit().putString("ParentalControlPsw", input).commit();
						ParentalControlClickListener.this.checkBox.setChecked(true);
						// Get text
						resId = StringResources.term_message_settings_locked;
						// Disable options
						GameSettingsDialog.updateOptionsEnabled(ParentalControlClickListener.this.settings, ParentalControlClickListener.this.dialog);
					}
					// Show notification
					MessageBox.showMessageWithButton(ParentalControlClickListener.this.context,
						ParentalControlClickListener.this.settings.getString(StringResources.term_settings_parental_control),
						ParentalControlClickListener.this.settings.getString(resId),
						ParentalControlClickListener.this.settings.getString(StringResources.term_button_ok));
				}
			}, null);
	}
}
