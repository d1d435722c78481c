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
	public final TextView textView1;
	/**
	 * The slider.
	 */
	public final SeekBar seekBar1;
	/**
	 * Constructs the listener.
	 * 
	 * @param aContext
	 *            The settings singleton.
	 * @param textView1
	 *            The text displaying the selected level.
	 * @param seekBar1
	 *            The slider.
	 */
	public LevelSeekBarListener(final GameSettings aContext, final TextView textView1, final SeekBar seekBar1) {
		this.settings = aContext;
		this.textView1 = textView1;
		this.seekBar1 = seekBar1;
	}
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		final String text = this.settings.getString(StringResources.term_stats_level).toLowerCase() + " " + (progress + 1);
		// Progress to string
		this.textView1.setText(text);
		this.seekBar1.setContentDescription(text);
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
