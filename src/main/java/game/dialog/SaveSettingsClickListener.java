package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.util.AppContext;
import app.util.Callback;
import app.prefs.PrefsUtils;

/**
 * A {@link View.OnClickListener} that saves the disposition of the settings dialog when are pressed the
 * default "OK" button.
 */
public final class SaveSettingsClickListener implements View.OnClickListener {
	/**
	 * The settings singleton.
	 */
	public final GameSettings settings;
	/**
	 * The settings {@link GameSettingsDialog dialog}.
	 */
	public final GameSettingsDialog dialog;
	/**
	 * The current {@link Context}.
	 */
	public final Context context;
	/**
	 * The {@link Callback} invoked when the user is pressing the "OK" button.
	 */
	public final Callback callback;
	/**
	 * Constructs the listener.
	 * 
	 * @param settings
	 *            The settings singleton.
	 * @param dialog
	 *            The settings {@link GameSettingsDialog dialog}.
	 * @param activity
	 *            The current {@link Context}.
	 * @param callback
	 *            The {@link Callback} invoked when the user is pressing the "OK" button.
	 */
	public SaveSettingsClickListener(final GameSettings settings, final GameSettingsDialog dialog, final Context activity, final Callback callback) {
		super();
		this.settings = settings;
		this.dialog = dialog;
		this.context = activity;
		this.callback = callback;
	}
	@Override
	public void onClick(final View view) {
		// Algorithm
		this.settings.prefs.edit().putInt("RandomAlgorithmKey", GameSettingsDialog.randomness).commit();
		// Dark cells
		final CheckBox darkCellsCheckBox = (CheckBox) dialog.findViewById(R.id.boxDarkCells);
		// Saved only when the dark-cells feature is enabled. Otherwise the stored value is kept.
		if (this.settings.darkCellsEnabled) PrefsUtils.put(this.settings.prefs, "DarkCellsKey", darkCellsCheckBox.isChecked());
		// Immersive mode
		final CheckBox immersiveModeCheckBox = (CheckBox) dialog.findViewById(R.id.immersiveModeBox);
		// The immersive box is looked up always but read only when supported. This value goes to
		// the context's "Preferences" file, not to settings.prefs, so readers must use that file.
		if (AppContext.immersiveModeSupported) this.context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().
			putBoolean("KEY_IMMERSIVE_MODE", immersiveModeCheckBox.isChecked()).commit();
		// Max capturing
		final CheckBox maxCapturingCheckBox = (CheckBox) this.dialog.findViewById(R.id.maxCapturingBox);
		PrefsUtils.put(this.settings.prefs, "MaxCapturingKey", maxCapturingCheckBox.isChecked());
		// Talk back
		final CheckBox talkBackKeyCheckBox = (CheckBox) this.dialog.findViewById(R.id.boxTalkBack);
		PrefsUtils.put(this.settings.prefs, "TalkBackKey2", talkBackKeyCheckBox.isChecked());
		// Quick moves
		final CheckBox quickMovesCheckBox = (CheckBox) this.dialog.findViewById(R.id.quickMovesBox);
		PrefsUtils.put(this.settings.prefs, "QuickMovesKey", quickMovesCheckBox.isChecked());
		// Board numbers
		final CheckBox boardNumbersCheckBox = (CheckBox) this.dialog.findViewById(R.id.numbersBox);
		PrefsUtils.put(this.settings.prefs, "BoardNumbersKey", boardNumbersCheckBox.isChecked());
		// Show bigger figures
		final CheckBox showBiggerFiguresCheckBox = (CheckBox) dialog.findViewById(R.id.boxShowBiggerFigures);
		PrefsUtils.put(this.settings.prefs, "ShowBiggerFigures", showBiggerFiguresCheckBox.isChecked());
		// Mandatory jumps
		final CheckBox mandatoryJumpsCheckBox = (CheckBox) dialog.findViewById(R.id.boxMandatoryJumps);
		PrefsUtils.put(this.settings.prefs, "ForceJumps", mandatoryJumpsCheckBox.isChecked());
		// Auto roll dice
		final CheckBox autoRollCheckBox = (CheckBox) dialog.findViewById(R.id.autoDiceBox);
		PrefsUtils.put(this.settings.prefs, "AutoDiceKey", autoRollCheckBox.isChecked());
		// Long moves
		final CheckBox longMovesCheckBox = (CheckBox) dialog.findViewById(R.id.longMovesBox);
		PrefsUtils.put(this.settings.prefs, "LongMovesKey", longMovesCheckBox.isChecked());
		// Doubling cube
		final CheckBox doublingCubeCheckBox = (CheckBox) dialog.findViewById(R.id.doublingCubeBox);
		PrefsUtils.put(this.settings.prefs, "DoublingCubeKey", doublingCubeCheckBox.isChecked());
		// Disable undo
		final CheckBox enableUndoCheckBox = (CheckBox) dialog.findViewById(R.id.enableUndoBox);
		// Stored inverted: a checked box, with undo enabled, writes DisableUndoMove as false.
		this.settings.prefs.edit().putBoolean("DisableUndoMove", !enableUndoCheckBox.isChecked()).commit();
		// Sounds on
		final CheckBox playSoundsCheckBox = (CheckBox) dialog.findViewById(R.id.playSoundsBox);
		PrefsUtils.put(this.settings.prefs, "PlaySounds", playSoundsCheckBox.isChecked());
		// Highlight cells
		final CheckBox Highlight2CellsCheckBox = (CheckBox) dialog.findViewById(R.id.highlightCellsBox);
		PrefsUtils.put(this.settings.prefs, "HighlightCells", Highlight2CellsCheckBox.isChecked());
		// Highlight home
		final CheckBox highlightHomeCheckBox = (CheckBox) dialog.findViewById(R.id.highlightHome);
		PrefsUtils.put(this.settings.prefs, "HighlightHome", highlightHomeCheckBox.isChecked());
		// Is single player
		if (!settings.isOnlineGame()) {
			final CheckBox isSinglePlayerCheckBox = (CheckBox) dialog.findViewById(R.id.isSinglePlayerBox);
			this.settings.setSinglePlayer(isSinglePlayerCheckBox.isChecked());
		}
		// Show board frame
		final CheckBox showBoardFrameCheckBox = (CheckBox) dialog.findViewById(R.id.showBoardFrameBox);
		PrefsUtils.put(this.settings.prefs, "ShowBoardFrame", showBoardFrameCheckBox.isChecked());
		// Enable hint
		final CheckBox enableHintCheckBox = (CheckBox) dialog.findViewById(R.id.enableHintBox);
		PrefsUtils.put(this.settings.prefs, "EnableHintKey", enableHintCheckBox.isChecked());
		// Mark last move
		final CheckBox markLastMoveCheckBox = (CheckBox) dialog.findViewById(R.id.markLastMoveBox);
		PrefsUtils.put(this.settings.prefs, "UseMarkLastMove", markLastMoveCheckBox.isChecked());
		// Show attacked pieces
		final CheckBox showAttackedPiecesCheckBox = (CheckBox) this.dialog.findViewById(R.id.showAttackedPiecesBox);
		PrefsUtils.put(this.settings.prefs, "UseShowAttackedPiecesKey", showAttackedPiecesCheckBox.isChecked());
		// Flip horizontally
		final CheckBox flipHorizontallyCheckBox = (CheckBox) this.dialog.findViewById(R.id.boxFlipHorizontally);
		// Like immersive mode, this goes to the "Preferences" file rather than settings.prefs.
		this.context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().
			putBoolean("FlipBoardHorizontally",flipHorizontallyCheckBox.isChecked()).commit();
		// Flip vertically
		final CheckBox flipVerticallyCheckBox = (CheckBox) dialog.findViewById(R.id.boxFlipVertically);
		PrefsUtils.put(this.settings.prefs, "FlipBoardVerticallyKey", flipVerticallyCheckBox.isChecked());
		// Level
		final SeekBar seekBar1 = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		// The slider is 0-based. With offset 1, progress 2 stores difficulty 3.
		final int difficulty = seekBar1.getProgress() + settings.difficultyOffset;
		this.settings.prefs.edit().putInt("DifficultyValue", difficulty).commit();
		// Game size
		if (this.settings.boardSizeEnabled) {
			final SeekBar seekBar2 = (SeekBar)this.dialog.findViewById(R.id.boardSizeSeekBar);
			// The board size is stored as the raw progress, with no offset.
			final int size = seekBar2.getProgress();
			this.settings.prefs.edit().putInt("BoardSizeValue", size).commit();	
		}
		// Skin
		if (this.settings.currentSkin > 0) this.settings.prefs.edit().
			putInt("ChosenSkin", this.settings.currentSkin).commit();
		// Callback
		if (this.callback != null) this.callback.onResult(this.dialog);	
		// Dismiss
		this.dialog.dismiss();
	}
}
