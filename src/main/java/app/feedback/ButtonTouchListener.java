/*
 * Touch listener for a dialog button: when a finger lifts inside the button, it closes the dialog
 * and then passes that dialog to the optional callback.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;
import app.util.Callback;

public class ButtonTouchListener implements View.OnTouchListener {
	public final MessageBox dialog;
	public final Callback callback;

	public ButtonTouchListener(MessageBox parent, MessageBox dialog, Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (dialog.isTouchInside(v, event)) {
			dialog.dismiss();
			// A null callback is allowed; the dialog is still dismissed.
			if (callback != null)
				callback.onResult(dialog);
			return true;
		}
		return false;
	}
}
