/*
 * Touch listener that closes its dialog when a finger lifts inside the touched view, with no
 * callback; other touches return false and pass on.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

public class DismissTouchListener implements View.OnTouchListener {
	public final MessageBox dialog;

	public DismissTouchListener(MessageBox parent, MessageBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (dialog.isTouchInside(v, event)) {
			dialog.dismiss();
			return true;
		}
        return false;
	}
}
