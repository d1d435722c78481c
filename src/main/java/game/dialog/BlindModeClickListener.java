package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.feedback.MessageBox;
import app.feedback.StringResources;
import app.dialog.DoubleButtonDialog;

/**
 * A {@link View.OnClickListener} persisting a preference value after confirming the disposition.
 */
public final class BlindModeClickListener implements View.OnClickListener {
	/**
	 * The related {@link CheckBox}.
	 */
	public final CheckBox checkBox;
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * The current {@link Context}.
	 */
	public final Context context;
	/**
	 * Constructs the listener.
	 * 
	 * @param checkBox
	 *            The {@link CheckBox} modified.
	 * @param settings
	 *            The settings singleton.
	 */
	public BlindModeClickListener(final CheckBox checkBox, final GameSettings settings, final Context context) {
		this.checkBox = checkBox;
		this.settings = settings;
		this.context = context;
	}
	@Override
	public void onClick(final View view) {
		// Get new value
		final boolean changed = this.checkBox.isChecked();
		// Only switching the mode on needs approval. Unchecking keeps the state the click gave it.
		if (changed) {
			// This undoes the click, so the box stays off unless the user approves.
			this.checkBox.toggle();
			// Accessibility manager available
			final boolean accessibilityManagerFound = this.settings.accessibilityManager != null
				&& this.settings.accessibilityManager.isEnabled() && this.settings.accessibilityManager.isTouchExplorationEnabled();
			// With touch exploration active, Yes toggles the box back on. Cancel has no listener,
			// so the box stays off.
			if (accessibilityManagerFound) DoubleButtonDialog.create(this.context, StringResources.term_setting_blind_mode,
				StringResources.term_setting_blind_mode_approve, StringResources.term_button_yes, StringResources.term_button_cancel, new View.OnClickListener() {
					
					@Override
					public void onClick(final View v) {
						BlindModeClickListener.this.checkBox.toggle();
					}
				}, null);
			else {
				// Without touch exploration, only a notice is shown and the box stays unchecked.
				final MessageBox messageBox = new MessageBox(this.context, R.layout.single_button_dialog, MessageBox.defaultBackground);
				messageBox.setTitleAndMessage(StringResources.term_notification_header, StringResources.term_setting_blind_mode_approve);
				messageBox.setOkButton(StringResources.term_button_ok, null);
				MessageBox.showIfActive(this.context, messageBox);
			}
		}
	}
}
