package app.dialog;

import android.content.Context;

import app.feedback.MessageBox;
import app.feedback.StringResources;

/**
 * Longer explanatory text (may be styled) under an optional title, closed with OK.
 */
public class DescriptionDialog {

	public static void show(Context context, String title, CharSequence text) {
		MessageBox.showMessageWithButton(context, title, text, context.getString(StringResources.term_button_ok));
	}
}
