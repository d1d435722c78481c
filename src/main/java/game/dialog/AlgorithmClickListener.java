package game.dialog;

import android.view.View;
import android.widget.CheckBox;

/**
 * A {@link View.OnClickListener} that switches the randomness algorithm.
 */
public final class AlgorithmClickListener implements View.OnClickListener {
	/**
	 * The related {@link CheckBox}.
	 */
	public final CheckBox checkBox;
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * Constructs the listener.
	 * 
	 * @param checkBox
	 *            The related {@link CheckBox}.
	 * @param settings
	 *            The settings singleton.
	 */
	public AlgorithmClickListener(final CheckBox checkBox, final GameSettings settings) {
		this.checkBox = checkBox;
		this.settings = settings;
	}
	/**
	 * The click always leaves the box checked and steps the index through 0 to 5, wrapping after
	 * 5. The new index reaches the preferences only when SaveSettingsClickListener saves the
	 * dialog.
	 */
	@Override
	public void onClick(final View view) {
		// Check the check-box
		this.checkBox.setChecked(true);
		// Switch to the next algorithm
		GameSettingsDialog.randomness = this.settings.nextAlgorithm(GameSettingsDialog.randomness);
		// Update the text caption
		this.checkBox.setText(GameSettingsDialog.getRandomnessText(this.settings));
	}
}
