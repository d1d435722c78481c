/*
 * The accept button of the rematch dialog: while the link is up it sends the start message, which
 * starts a new game on both devices.
 */
package bluetooth.game;

import android.view.View;

public class RematchAcceptListener implements View.OnClickListener {

	public final BluetoothGame bluetoothGame;

	public RematchAcceptListener(BluetoothGame bluetoothGame) {
		this.bluetoothGame = bluetoothGame;
	}

	@Override
	public void onClick(View view) {
		if (!this.bluetoothGame.bluetoothActivity.isConnected()) {
			return;
		}
		this.bluetoothGame.sendStartGame();
	}

}
