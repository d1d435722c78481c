/*
 * Connects the Bluetooth hooks to the BluetoothGame held in onlineGame. Received bytes are decoded
 * as UTF-8 and passed to its onMessageReceived, and a client connecting to this host triggers
 * sendStartGame. The set*Visibility methods show or hide buttons by combining isConnected with the
 * game's online or Bluetooth mode and its started flag. onDestroy shuts down the online session
 * and its countdown before the superclass stops the Bluetooth connection.
 */
package bluetooth.game;

import android.view.View;

import app.zalnovio.ui.BoardController;
import app.util.Countdown;

import java.io.UnsupportedEncodingException;

public class GameScreenActivity extends PermissionBluetoothActivity {

	@Override
	public void onDestroy() {
		// Clears the running flag and closes the session first, then stops the countdown if it is
		// still running.
		if (this.onlineGame != null) {
			this.onlineGame.settings.setRunningFlag(false);
			this.onlineGame.closeSession();
			final Countdown task = this.onlineGame.serviceClient;
			if (task != null) {
				if (task.running) {
					task.setActive(false);
				}
				this.onlineGame.serviceClient = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onConnectionLost() {
		this.onDismiss();
	}

	@Override
	public void onDataReceived(byte[] data, int len) {
		try {
			// Decodes only the first len bytes, the count the handler took from arg1.
			final String message = new String(data, 0, len, "UTF-8");
			this.getGame().onMessageReceived(message);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	public void btnDisconnect_Click(View view) {
		stopConnection();
		this.onDismiss();
	}

	public void setConnectedVisibility(int resId) {
		final View view = this.findViewById(resId);
		view.setVisibility(isConnected() ? View.VISIBLE : View.GONE);
	}

	public BluetoothGame getGame() {
		return (BluetoothGame) this.onlineGame;
	}

	@Override
	public void onRemoteNameReceived(String remoteName) {
		// Only message 4 reaches this, so the host alone chooses the colours and sends the start
		// message.
		getGame().sendStartGame();
	}

	public void setUndoButtonVisibility(int buttonId) {
		final View btn = this.findViewById(buttonId);
		// Undo is hidden in online and Bluetooth games, and also when the "DisableUndoMove"
		// preference is true.
		boolean visible = !this.game.isOnlineGame() && !game.isBluetoothGame();
		visible = visible && !game.prefs.getBoolean("DisableUndoMove", false);
		btn.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setNewGameVisibility(int buttonId) {
		// New game is hidden while connected, and in online play once a started game has a user
		// id.
		final boolean cond = (!this.isConnected() && this.game.isOnlineGame()
				&& ((BoardController) this.preferences).isGameStarted() && this.onlineGame.hasUserId()) || this.isConnected();
		final View btn = this.findViewById(buttonId);
		btn.setVisibility(cond ? View.GONE : View.VISIBLE);
	}

	public void setSurrenderVisibility(int buttonId) {
		// Surrender is shown only for a started game, either over a live Bluetooth link or online
		// with a user id.
		final boolean cond = (!this.isConnected() && this.game.isOnlineGame()
				&& ((BoardController) this.preferences).isGameStarted() && this.onlineGame.hasUserId())
				|| (this.isConnected() && ((BoardController) this.preferences).isGameStarted());
		final View btn = this.findViewById(buttonId);
		btn.setVisibility(cond ? View.VISIBLE : View.GONE);
	}

	public void setSettingsVisibility(int buttonId) {
		final boolean cond = !this.game.isOnlineGame() && !this.game.isBluetoothGame();
		final View btn = this.findViewById(buttonId);
		btn.setVisibility(cond ? View.VISIBLE : View.GONE);
	}

	public void setRematchVisibility(int buttonId) {
		// Rematch is offered only before the game has started, and in the online case only on the
		// player's turn.
		final boolean cond = (!this.isConnected() && this.game.isOnlineGame()
				&& !((BoardController) this.preferences).isGameStarted() && this.onlineGame.hasUserId())
				|| (this.isConnected() && !((BoardController) this.preferences).isGameStarted());
		final View btn = this.findViewById(buttonId);
		btn.setVisibility(cond ? View.VISIBLE : View.GONE);
	}

	public void setChatVisibility(int buttonId) {
		final View btn = this.findViewById(buttonId);
		// Bluetooth games always show the chat button. Online games show it only when chat is
		// allowed and it is the player's turn.
		if (this.game.isBluetoothGame()) {
			btn.setVisibility(View.VISIBLE);
			return;
		}
		if (this.game.isOnlineGame()) {
			if (this.game.isChatEnabled() && this.onlineGame.hasUserId()) {
				btn.setVisibility(View.VISIBLE);
				return;
			}
		}
		btn.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
