package game.dialog;

import android.view.View;
import android.widget.ImageButton;

/**
 * A {@link View.OnClickListener} that switches the app skin.
 */
public final class SkinClickListener implements View.OnClickListener {
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * The related {@link ImageButton}.
	 */
	public final ImageButton skinButton;

	/**
	 * Constructs the listener.
	 *
	 * @param settings
	 *            The settings singleton.
	 * @param skinButton
	 *            The related {@link ImageButton}.
	 */
	public SkinClickListener(final GameSettings settings, final ImageButton skinButton) {
		this.skinButton = skinButton;
		this.settings = settings;
	}
	@Override
	public void onClick(View v) {
		// Get the current skin
		if (this.settings.currentSkin == 0) settings.currentSkin = settings.getChosenSkin();
		// Increase
		final int newSkin = settings.currentSkin + 1;
		// Switch to the first
		settings.currentSkin = newSkin > settings.skins.size() ? 1 : newSkin;
		// Update image
		this.skinButton.setImageResource(settings.getCurrentSkin().drawableId);
	}
}
