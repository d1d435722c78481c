/*
 * Click handler for a new-game dialog button: it closes the dialog, then passes its stored button
 * to an optional callback.
 */
package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import app.util.Callback;

public final class BluetoothListener implements OnClickListener {
	public final NewGameDialog dialog;
	public final Callback listener;
	public final Button button;

	public BluetoothListener(NewGameDialog dialog, Callback listener, Button button) {
		this.dialog = dialog;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so the callback runs after it closes; with a null
		// listener the click only dismisses.
		dialog.dismiss();
		if (listener != null)
			listener.onResult(button);
	}
}
