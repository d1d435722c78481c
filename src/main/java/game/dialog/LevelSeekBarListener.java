package game.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import app.feedback.StringResources;

/**
 * A {@link SeekBar.OnSeekBarChangeListener} refreshing the text displaying the selected level according to the slider
 * position.
 */
public final class LevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * The text displaying the selected level.
	 */
	public final TextView levelTextView;
	/**
	 * The slider.
	 */
	public final SeekBar levelSeekBar;
	/**
	 * Constructs the listener.
	 * 
	 * @param settings
	 *            The settings singleton.
	 * @param levelTextView
	 *            The text displaying the selected level.
	 * @param levelSeekBar
	 *            The slider.
	 */
	public LevelSeekBarListener(final GameSettings settings, final TextView levelTextView, final SeekBar levelSeekBar) {
		this.settings = settings;
		this.levelTextView = levelTextView;
		this.levelSeekBar = levelSeekBar;
	}
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Progress is 0-based and shown 1-based: progress 0 reads as level 1.
		final String text = this.settings.getString(StringResources.term_stats_level).toLowerCase() + " " + (progress + 1);
		// Progress to string
		this.levelTextView.setText(text);
		// The same text is used as the content description, so screen readers announce the level.
		this.levelSeekBar.setContentDescription(text);
	}
	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		// Nothing to do
	}
	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		// Nothing to do
	}
}
