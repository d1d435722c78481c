/*
 * A settings dialog whose layout and window background follow the static GameSettings.horizontal
 * flag, plus static helpers that work on a GameSettings instance. When immersive mode is
 * supported, show() makes the window non-focusable, applies the immersive settings and an optional
 * slide animation, shows it, and then gives focus back. getRandomnessText turns the shared
 * randomness code into a label with a bold value. updateOptionsEnabled enables or disables the
 * option controls of a given dialog according to the parental password, but only when
 * cellHighlight is on.
 */
package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import app.feedback.ImmersiveHelper;
import app.feedback.MessageBox;
import app.util.StringUtils;
import common.ui.DialogUtils;

public class GameSettingsDialog extends Dialog {

	/**
	 * Shared randomness mode read by getRandomnessText: 1 to 3 select named generator labels, 4
	 * and 5 have their own labels, and any other value gets the default label.
	 */
	public static int randomness;

	public GameSettingsDialog(Context context) {
		super(context);

		int layoutId, resId;

		// The horizontal flag selects the _hor layout together with the _18 background; otherwise
		// the plain pair is used.
		if (GameSettings.horizontal) {
			layoutId = R.layout.game_settings_dialog_hor;
			resId = R.drawable.bkg_control_box_18;
		}
		else {
			layoutId = R.layout.game_settings_dialog;
			resId = R.drawable.bkg_control_box;
		}

		// This must come before setContentView, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId);
		getWindow().setBackgroundDrawableResource(resId);
	}

	@Override
	public void show() {
		// Without immersive support the dialog is shown normally, with no flag or animation
		// changes.
		if (!ImmersiveHelper.immersiveSupported)
			super.show();
		else {
			// The window is made non-focusable before showing so it does not take focus while the
			// immersive settings are applied; focus is given back only after super.show().
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			ImmersiveHelper.applyImmersive(getWindow());

			// The slide animation is set only on the immersive path.
			if (MessageBox.transition == MessageBox.Transition.Slide) {
				getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
				DialogUtils.applySlideTransition(this);
			}
			super.show();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	public static Spanned getRandomnessText(GameSettings appSettings) {
		String text = appSettings.getString(R.string.term_settings_randomness);
		// Example: randomness 2 appends ": " and the bold mersenne label to the randomness term; 0
		// or 7 reach the default branch and get the default label.
		switch (randomness) {
		case 1:
			text += ": <B>" + appSettings.getString(R.string.term_settings_random_simple) + "</B>";
			break;
		case 2:
			text += ": <B>" + appSettings.getString(R.string.term_settings_random_mersenne) + "</B>";
			break;
		case 3:
			text += ": <B>" + appSettings.getString(R.string.term_settings_random_mersenne_balanced) + "</B>";
			break;
		default:
			if (randomness == 4)
				text += ": <B>Freedom</B>";
			else
				text += ": <B>" + appSettings.getString(randomness == 5
						? R.string.term_settings_random_manual
						: R.string.term_settings_random_default) + "</B>";
		}
		// Html.fromHtml turns the <B> tags into bold spans.
		return Html.fromHtml(text);
	}

	public static void updateOptionsEnabled(GameSettings appSettings, GameSettingsDialog dialog) {
		// The controls change only when cellHighlight is true; then an empty parental password
		// enables all seven controls and a set password disables them.
		if (appSettings.cellHighlight) {
			boolean enabled = StringUtils.isEmpty(appSettings.getParentalPassword());
			((CheckBox) dialog.findViewById(R.id.highlightCellsBox)).setEnabled(enabled);
			((CheckBox) dialog.findViewById(R.id.isSinglePlayerBox)).setEnabled(enabled);
			((CheckBox) dialog.findViewById(R.id.showBoardFrameBox)).setEnabled(enabled);
			((CheckBox) dialog.findViewById(R.id.markLastMoveBox)).setEnabled(enabled);
			((CheckBox) dialog.findViewById(R.id.enableHintBox)).setEnabled(enabled);
			((CheckBox) dialog.findViewById(R.id.enableUndoBox)).setEnabled(enabled);
			((SeekBar) dialog.findViewById(R.id.difficultySeekBar)).setEnabled(enabled);
		}
	}

}
