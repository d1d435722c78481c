/*
 * Click handler for the online button: it closes the new-game dialog, then passes the stored
 * button to an optional callback.
 */
package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import app.util.Callback;

public final class OnlineListener implements OnClickListener {
	public final NewGameDialog dialog;
	public final Callback listener;
	public final Button button;

	public OnlineListener(NewGameDialog dialog, Callback listener, Button button) {
		this.dialog = dialog;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The dismissal comes first; a null listener makes the click a plain close.
		dialog.dismiss();
		if (listener != null)
			listener.onResult(button);
	}
}
