/*
 * Carries a board-game session over the Bluetooth link held by GameScreenActivity. Outgoing
 * messages are one MessageType character followed by a payload, sent as bytes through sendBytes.
 * Incoming strings are parsed by MarkedText and dispatched on their kind. When the link is down,
 * each overridden game action falls back to GameSession only if the settings say this is not a
 * Bluetooth game, and otherwise does nothing. The inherited flags newGameRequested,
 * rematchOffered, drawOfferSent and drawOfferReceived gate the rematch and draw handshakes between
 * the two devices.
 */
package bluetooth.game;

import android.view.View;
import android.widget.Toast;

import app.zalnovio.ui.BoardController;
import app.feedback.MessageBox;
import app.feedback.SoundManager;
import game.dialog.GameSettings;
import game.dialog.GameHolder;
import app.dialog.ConfirmDialog;
import app.dialog.DoubleButtonDialog;
import app.dialog.WaitingDialog;
import app.online.game.MarkedText;
import app.online.game.MessageType;
import app.online.game.StringResources;
import app.account.GameSession;
import app.game.CurrentSide;
import app.game.Side;

public class BluetoothGame extends GameSession {

	public GameScreenActivity bluetoothActivity = null;

	public BluetoothGame(final GameScreenActivity activity, final GameSettings settings,
			final int match_id, final String remoteId) {
		super(activity, settings, match_id, remoteId);
		this.bluetoothActivity = activity;
	}

	/**
	 * The start payload names the sender's colour, and the receiver takes the other one: "WHITE"
	 * gives BLACK, and any other value gives WHITE. The game starts before CurrentSide is updated.
	 */
	public void onMessageReceived(final String message) {
		final MarkedText msg = new MarkedText(message);

		final MessageType type = msg.kind;
		if (type == MessageType.StartType) {
			Side side = Side.WHITE;
			if (msg.value.equals("WHITE")) {
				side = Side.BLACK;
			}

			this.startGame(side);
			CurrentSide.side = side;
		} else if (type == MessageType.Move) {
			if (this.client != null) {
				this.client.handleRemoteMove(msg);
			}
		} else if (type == MessageType.Dice) {
			if (game != null && msg.value != null) {
				// The dice payload holds two decimal digits, for example "35" gives 3 and 5.
				// Character.digit returns -1 for a non-digit, so isDieValue rejects it; characters
				// after the second are ignored.
				char[] c = msg.value.toCharArray();
				if (c.length >= 2) {
					int val1 = Character.digit(c[0], 10);
					int val2 = Character.digit(c[1], 10);

					if (isDieValue(val1) && isDieValue(val2)) {
						((BoardController)game).playDiceRoll(val1, val2);
					}
				}
			}
		} else if (type == MessageType.Surrender) {
			// The opponent gave up, so the board is reset locally before the game-over message is
			// shown.
			this.resetBoard();
			MessageBox.showMessage(activity, StringResources.term_message_header_game_over,
					StringResources.term_message_opponent_surrendered,
					StringResources.term_button_ok);
		} else if (type == MessageType.ProposeDraw) {
			showDrawOffer();
		} else if (type == MessageType.AcceptDraw) {
			// An acceptance that arrives after the link dropped is ignored.
			if (!bluetoothActivity.isConnected()) {
				return;
			}
			this.resetBoard();
			MessageBox.showMessage(activity, StringResources.term_message_header_game_over,
					StringResources.term_message_opponent_accepted_draw,
					StringResources.term_button_ok);
		} else if (type == MessageType.ProposeRematch) {
			// Only the first proposal opens a dialog, because newGameRequested is set first. A
			// later refresh sees the flag and sends the start message itself.
			if (!this.newGameRequested && bluetoothActivity.isConnected()) {
				this.newGameRequested = true;
				DoubleButtonDialog.create(
						activity, StringResources.term_newgame_header,
						StringResources.term_message_opponent_rematch,
						StringResources.term_button_accept, StringResources.term_button_reject,
						new RematchAcceptListener(this), null);
			}
		} else if (type == MessageType.AcceptRematch) {

		} else if (type == MessageType.Chat) {
			final String txt = msg.value;
			this.chatLog.addMessage(this.settings.getString(StringResources.term_opponent), txt);
			Toast.makeText(activity, settings.getString(StringResources.term_opponent) + ": " +
					txt, Toast.LENGTH_LONG).show();
			// Assumes game is a GameHolder, whose dataStore plays the chat sound at full volume.
			final SoundManager sounds = ((GameHolder) this.game).dataStore;
			sounds.playSound(sounds.loadChatSound(), 1.0F);
		} else {
			Toast.makeText(activity, "Received unhandled message. Please update the application!!!",
					Toast.LENGTH_LONG).show();
		}
	}

	private static boolean isDieValue(final int value) {
		return value >= 1 && value <= 6;
	}

	/**
	 * The local game starts after the colour is sent, so each device begins with the opposite
	 * side.
	 */
	public void sendStartGame() {
		Side side = this.chooseColor();
		MessageType type = MessageType.StartType;
		String data;
		if (side == Side.WHITE) {
			data = "WHITE";
		} else {
			data = "BLACK";
		}
		this.bluetoothActivity.sendBytes((type.toChar() + data).getBytes());

		this.startGame(side);
	}

	public void sendBluetoothChat(final String msgTxt) {
		final MessageType type = MessageType.Chat;
		this.bluetoothActivity.sendBytes((type.toChar() + msgTxt).getBytes());
		// Own lines go into the log with an empty sender, while the opponent's lines use
		// term_opponent.
		this.chatLog.addMessage("", msgTxt);
	}

	/**
	 * The colour is stored before startNewGame(true) reads the settings; any exception is printed
	 * and swallowed.
	 */
	public void startGame(final Side side) {
		try {
			WaitingDialog.dismissCurrent();
			this.settings.setMyCheckersWhite(side == Side.WHITE);
			this.settings.setGameStarted(true);

			((BoardController)this.game).startNewGame(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void sendMove(String message) {
		final MessageType type = MessageType.Move;
		this.bluetoothActivity.sendBytes((type.toChar() + message).getBytes());
	}

	/**
	 * A null message is ignored; MarkedText produces its own bytes.
	 */
	public void sendMessage(final MarkedText message) {
		if (message == null) {
			return;
		}

		this.bluetoothActivity.sendBytes(message.toBytes());
	}

	/**
	 * Resets locally, then sends AcceptDraw with no payload, so the peer resets when it arrives.
	 */
	@Override
	public void acceptDraw() {
		if (!this.bluetoothActivity.isConnected()) {
			if (!this.settings.isBluetoothGame()) {
				super.acceptDraw();
			}
			return;
		}
		this.resetBoard();

		MessageType type = MessageType.AcceptDraw;
		this.bluetoothActivity.sendBytes(("" + type.toChar()).getBytes());
	}

	/**
	 * While connected there are three outcomes: an offer already sent does nothing; a pending
	 * opponent request sends the start message; otherwise it sends ProposeRematch and marks the
	 * offer.
	 */
	@Override
	public void refresh() {
		if (this.rematchOffered) {
			return;
		}
		if (!this.bluetoothActivity.isConnected()) {
			if (!this.settings.isBluetoothGame()) {
				super.refresh();
			}
			return;
		}
		if (this.newGameRequested) {
			if (!this.bluetoothActivity.isConnected()) {
				return;
			}
			this.sendStartGame();
		} else {
			this.rematchOffered = true;

			MessageType type = MessageType.ProposeRematch;
			this.bluetoothActivity.sendBytes(("" + type.toChar()).getBytes());
		}
	}

	/**
	 * A cancelled new game returns to the Bluetooth checks and the role dialog.
	 */
	@Override
	public void onNewGameCancelled() {
		this.bluetoothActivity.checkAndShowRoleDialog();
	}

	/**
	 * drawOfferSent blocks a second offer; if the opponent has already offered, confirming accepts
	 * instead of sending a counter-offer.
	 */
	@Override
	public void proposeDraw() {
		if (this.drawOfferSent) {
			return;
		}

		if (!this.bluetoothActivity.isConnected()) {
			if (!this.settings.isBluetoothGame()) {
				super.proposeDraw();
			}
			return;
		}

		DoubleButtonDialog.create(activity, StringResources.term_menu_propose_draw,
				StringResources.term_message_are_you_sure, StringResources.term_button_yes,
				StringResources.term_button_cancel, new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						if (BluetoothGame.this.drawOfferReceived) {
							BluetoothGame.this.acceptDraw();
						} else {
							BluetoothGame.this.drawOfferSent = true;
							BluetoothGame.this.sendMessage(
									new MarkedText(MessageType.ProposeDraw, ""));
						}
					}
				}, null);

	}

	/**
	 * After confirmation the Surrender message goes out before the local board is reset.
	 */
	@Override
	public void surrender() {
		if (!this.bluetoothActivity.isConnected()) {
			if (!this.settings.isBluetoothGame()) {
				super.surrender();
			}
			return;
		}

		ConfirmDialog.showConfirm(activity, StringResources.term_menu_surrender,
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						BluetoothGame.this.sendMessage(
								new MarkedText(MessageType.Surrender, ""));
						BluetoothGame.this.resetBoard();
					}
				});

	}
}
