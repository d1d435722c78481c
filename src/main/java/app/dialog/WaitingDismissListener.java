package app.dialog;

import android.content.DialogInterface;

import app.util.Callback;

/**
 * Runs the callback when the user closes the waiting dialog that is still current (cancel button
 * or back), not when the program dismisses it through WaitingDialog.dismissCurrent.
 */
public class WaitingDismissListener implements DialogInterface.OnDismissListener {
	public final Callback callback;
	public final WaitingDialog dialog;

	public WaitingDismissListener(Callback callback, WaitingDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (WaitingDialog.current != dialog)
			return;
		WaitingDialog.current = null;
		callback.onResult(dialog);
	}
}
