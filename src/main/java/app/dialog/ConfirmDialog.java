package app.dialog;

import android.content.Context;
import android.view.View;

import app.feedback.StringResources;

/**
 * "Are you sure?" question with yes and cancel; only yes runs the listener.
 */
public class ConfirmDialog {

	public static DoubleButtonDialog showConfirm(Context context, int titleId, View.OnClickListener yes) {
		return DoubleButtonDialog.create(context, titleId, StringResources.term_message_are_you_sure,
				StringResources.term_button_yes, StringResources.term_button_cancel, yes, null);
	}
}
