package app.dialog;

import android.view.View;

import app.util.Callback;

/**
 * Cancel button of a waiting dialog: closes it, and its WaitingDismissListener runs the callback.
 */
public class WaitingButtonClick implements View.OnClickListener {
	public final WaitingDialog dialog;

	public WaitingButtonClick(Callback callback, WaitingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
