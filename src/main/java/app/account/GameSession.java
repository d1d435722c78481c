/*
 * Runs an online match over the Firebase Realtime Database. createGameChallenge opens a
 * ChallengeConnection on a pool path and starts a watcher thread. Connection events pass through
 * ChallengeCallbacks, which fills the shared MatchState, and then reach onStarted, onChildChanged
 * and onClosed here. Outgoing messages are a type character plus text, Base64 encoded and written
 * under the opponent's ms node with a hex counter. Incoming messages arrive in onMessage and are
 * dispatched by MarkedText kind. The host picks the colours and sends the start message, and the
 * joiner answers it with the opposite colour.
 */
package app.account;

import elmelio.tavla.turkey.zalnovio.R;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.zalnovio.ui.BoardController;
import app.feedback.MessageBox;
import game.dialog.GameSettings;
import game.dialog.GameHolder;
import app.feedback.game.GameRecord;
import app.dialog.DoubleButtonDialog;
import app.dialog.WaitingButtonClick;
import app.dialog.WaitingDialog;
import app.dialog.WaitingDismissListener;
import app.online.game.ChatMessage;
import app.online.game.CloseClickListener;
import app.online.game.GameActivity;
import app.online.game.MarkedText;
import app.online.game.MatchTimer;
import app.online.game.MessageType;
import app.online.game.OnlineGame;
import app.online.game.OwnerCallback;
import app.online.game.OwnerClickListener;
import app.online.game.SendMessageTask;
import app.online.game.Settings;
import app.online.game.StringResources;
import app.online.game.UserInfo;
import app.online.game.UserProfile;
import app.game.CurrentSide;
import app.game.RatingRecord;
import app.game.Side;
import app.util.Callback;
import app.util.Countdown;
import app.util.StringUtils;

import java.io.ByteArrayOutputStream;

import elmelio.games.services.firebase.Challenge;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Online game played over the Firebase Realtime Database.
 */
public class GameSession extends OnlineGame implements ChallengeConnection.Listener  {
	/** the local user */
	public UserProfile localPlayer;
	/** the current opponent */
	public UserProfile opponent;
	/** the last opponent, kept for complaints */
	public UserProfile pendingOpponent;
	/**
	 * Whether the current search was started by findOpponent.
	 */
	public boolean unratedSearch = false;
	/**
	 * Shared with ChallengeCallbacks, which writes the paths and the counter into it before the
	 * matching callbacks here run.
	 */
	public MatchState session;

	public GameSession(GameActivity act, GameSettings settings, int timerSeconds, String databaseVersion) {
		this.activity = act;
        this.settings = settings;
		this.moveTimer = new MatchTimer(act, this, timerSeconds);
        // With sound enabled, a Countdown with a 4000 ms interval reports to OwnerCallback, and it
        // is started only if it is not already running.
        if (Settings.soundEnabled) {
            serviceClient = new Countdown(act);
            if (serviceClient.intervalMillis != 4000L)
                serviceClient.intervalMillis = 4000L;
            serviceClient.listener = new OwnerCallback(this);
            if (!serviceClient.running)
                serviceClient.start();
        }

        // gameCallback must point at this object, because ChallengeCallbacks forwards every
        // connection event through it.
        if (this.session == null)
			this.session = new MatchState(act, databaseVersion);
		this.session.gameCallback = this;
	}

	/**
	 * Requests an opponent for a game that carries the player's rating.
	 */
	public void findRatedOpponent() {
		unratedSearch = false;

		// The x suffix is used only when both the advanced-opponent and Elo settings are on. With
		// dbVersion test-v1 that gives the pool test-v1-x; otherwise the default pool test-v1 is
		// used.
		createGameChallenge(this.settings.advancedOpponent && this.settings.eloEnabled ? "x" : "", true);
	}

	/**
	 * Called when the connection to the opponent is closed.
	 */
	@Override
	public void onClosed() {
		this.opponent = null;

		// The leaving message is shown only while a user id is set. hasHistoryAt(5) picks the win
		// message; otherwise a started game gets the plain left-game message.
		if (this.hasUserId()) {
			this.userId = null;

			this.receivedMessages.clear();

			if (((BoardController)this.game).hasHistoryAt(5))
				MessageBox.showMessageWithButton(this.activity, this.settings.getString(StringResources.term_notification_header),
						this.settings.getString(StringResources.term_message_left_game_you_win), this.settings.getString(StringResources.term_button_ok));
			else if (((BoardController)this.game).isGameStarted())
				MessageBox.showMessageWithButton(this.activity, this.settings.getString(StringResources.term_notification_header),
						this.settings.getString(StringResources.term_message_left_game), this.settings.getString(StringResources.term_button_ok));
		}

		// This check sits outside the user-id block, so the result is recorded whenever the board
		// has history at index 5.
		if (((BoardController)this.game).hasHistoryAt(5))
			recordResult(false, true, 0, 2, ((BoardController)this.game).getDiceScoreDiff());

		resetBoard();
	}

	/**
	 * Requests an online opponent to play a game.
	 */
	@Override
	public void findOpponent() {
		unratedSearch = true;

		String roomKey = this.settings.getPrivateRoomKey();
		// Dashes are removed, so room keys ab-cd and abcd join the same pool; createGameChallenge
		// then adds one leading dash back.
		if (roomKey != null)
			roomKey = roomKey.replaceAll("-", "");
		createGameChallenge(roomKey, false);
	}

	/**
	 * Called when a player joins the challenge.
	 */
	@Override
	public void onChildChanged(String playerId, String playerName, String entryKey) {
		// The player id is compared with the local user's id to tell whether the local player
		// or the opponent joined.
		boolean isMe = playerId.equals(getLocalPlayer().userId);
		// A join by someone else sets both opponent and pendingOpponent. onClosed clears only
		// opponent, so complaints can still name the last opponent.
		if (!isMe)
			this.opponent = this.pendingOpponent = new UserProfile(playerId, playerName, null);

		// Proceeds on the host when the opponent joins, or on the joiner when its own entry
		// appears. The other two combinations are ignored.
		if ((this.session.connected && !isMe) || (!this.session.connected && isMe)) {
			if (this.opponent == null)
				Toast.makeText(this.activity, "The opponent ID is not found or you use THE SAME user name in different devices. If the problem persist contact game Game publisher.", Toast.LENGTH_LONG).show();
			// dismiss search
			WaitingDialog.dismissCurrent();
			if (checkBlacklisted())
				return;

			// me is the local player on the host and the opponent on the joiner, while op is
			// always the local player. So only the host chooses the colour, and a joiner with no
			// known opponent leaves the game.
			final UserProfile me = this.session.connected ? getLocalPlayer() : this.opponent;
			final UserProfile op = getLocalPlayer();
			if (me != null && op != null) {
				// this side chooses the color and starts the game
				if (me.userId.equals(op.userId)) {
					Side pieceColor = chooseColor();
					clearPending();
					// The start message is the StartType character followed by WHITE or BLACK, the
					// colour this side plays; the receiver takes the opposite.
					byte[] startBytes = (MessageType.StartType.toChar() + (pieceColor == Side.WHITE ? "WHITE" : "BLACK")).getBytes();
					// sendRawBytes only calls sendBytes, so both branches write the message the
					// same way.
					if (OnlineGame.useRelay)
						sendRawBytes(startBytes);
					else
						sendBytes(startBytes);
					// StartTimeout makes the receiver start its move timer, as handled in
					// onMessage.
					byte[] timeoutBytes = ("" + MessageType.StartTimeout.toChar()).getBytes();
					if (OnlineGame.useRelay)
						sendRawBytes(timeoutBytes);
					else
						sendBytes(timeoutBytes);
					sendStats();
					setColor(pieceColor);
				}
			} else
				leaveGame(false);

		}
	}

	@Override
	public int compare(Challenge arg0, Challenge arg1) {
		// Returns 0 for every pair, so all challenges compare as equal.
		return 0;
	}

	/**
	 * Sends the raw bytes.
	 * @param bytes the bytes to send
	 */
	@Override
	public void sendRawBytes(byte[] bytes) {
		sendBytes(bytes);
	}

	@Override
	public UserProfile getLocalPlayer() {
		// Built once from the stored online info and cached, so later changes to that info are not
		// picked up.
		if (this.localPlayer == null) {
			RatingRecord rec = this.settings.getOnlineInfo();
			this.localPlayer = new UserProfile(rec.name, rec.opponent, null);
		}

		return this.localPlayer;
	}

	@Override
	public void sendBytes(byte[] bundle) {
		// Nothing is sent until onChildChanged has set an opponent path; messages sent earlier are
		// dropped.
		if (session.opponentPath != null) {
			// messages are stored Base64 encoded
			DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
			String message = Base64.encodeToString(bundle, Base64.DEFAULT);
			// The key is m plus the counter in hex, and the counter increments after use: the
			// first message goes to ms/m1, the tenth to ms/ma and the sixteenth to ms/m10.
			ref = ref.child(session.opponentPath + "/" + "ms/m"
					+ Integer.toHexString(session.moveCounter++));
			ref.setValue(message);
		}
	}

	/**
	 * Opens a new game challenge and waits for an opponent.
	 *
	 * @param password suffix selecting the challenge pool, may be empty
	 * @param resume whether the challenge carries the player's rating
	 */
	public final void createGameChallenge(String password, boolean resume) {
		// Without a connection, only the failure message is shown and the current search state is
		// left untouched.
		if (!this.settings.hasConnection()) {
			MessageBox.showMessage(this.activity, StringResources.term_message_header_game_over,
							StringResources.term_message_connection_failed, StringResources.term_button_ok);
			return;
		}

		// The old challenge entry and listeners are removed, and the move timer stopped, before a
		// new search begins.
		this.session.disconnect();
		this.moveTimer.stop();

		// Runs when the waiting dialog is cancelled or dismissed. It reads session.connection only
		// at that moment, so it closes whichever connection is current then.
		final Callback callback = new Callback() {
			@Override
			public void onResult(Object sender) {
				if (session.connection != null)
					session.connection.close();
			}
		};

		final WaitingDialog dialog = new WaitingDialog(this.activity);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialogBtnCancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new WaitingButtonClick(callback, dialog));
		dialog.setOnDismissListener(new WaitingDismissListener(callback, dialog));
		MessageBox.showIfActive(this.activity, dialog);
		WaitingDialog.startAnimation(dialog);

		// Only one waiting dialog is tracked; any older one is dismissed before this one replaces
		// it.
		if (WaitingDialog.current != null)
			WaitingDialog.current.dismiss();
		WaitingDialog.current = dialog;

		RatingRecord record = this.settings.getOnlineInfo();
		Challenge challenge = new Challenge(record.name, record.opponent);
		// Only rated searches put the rating, truncated to int, into the challenge.
		if (resume)
			challenge.el = (int) record.rating;

		// A non-empty suffix gets a leading dash: with dbVersion test-v1 and room key abcd, the
		// pool path becomes test-v1-abcd.
		if (!StringUtils.isEmpty(password))
			password = "-" + password;

		MatchState match = this.session;
		ChallengeConnection previous = match.connection;
		if (previous != null)
			previous.close();

		String path = match.dbVersion;
		if (!StringUtils.isEmpty(password))
			path = match.dbVersion + password;

		ChallengeCallbacks callbacks = new ChallengeCallbacks(match, challenge);
		// reference to the challenge pool
		FirebaseDatabase database = FirebaseDatabase.getInstance();
		database.ensureRepo();
		// These steps reproduce FirebaseDatabase.getReference(path): a null check, root path
		// validation, then a reference built on the database repo.
		if (path == null)
			throw new NullPointerException("Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
		Validation.validateRootPathString(path);
		DatabaseReference reference = new DatabaseReference(database.repo, new Path(path));
		// The connection is stored on the MatchState before the thread starts, so cancelSearch and
		// disconnect can reach it.
		match.connection = new ChallengeConnection(reference, callbacks);
		ChallengeConnection connection = match.connection;
		connection.challenge = challenge;
		// Listener registration runs off the calling thread, through ConnectionTask.
		new Thread(new ConnectionTask(connection, challenge)).start();
	}

	/**
	 * Sends a complaint about the last opponent.
	 *
	 * @param message the complaint text
	 */
	@Override
	public void onChatMessage(String message) {
		UserInfo ui = this.getSignedInAccount();
		UserProfile op = this.pendingOpponent;
		// The complaint targets pendingOpponent, so it still works after the opponent has left.
		// Nothing is sent if either the signed-in account or that opponent is missing.
		if (ui != null && op != null) {
			this.session.addComplaint(ui.userId, op.userId, message);
		}
	}

	/**
	 * Stops looking for an opponent.
	 */
	@Override
	public void cancelSearch() {
		if (session.connection != null)
			session.connection.close();
		WaitingDialog.dismissCurrent();
	}

	/**
	 * Saves the avatar and uploads it.
	 *
	 * @param avatar the avatar
	 */
	@Override
	public void setAvatar(final Bitmap avatar) {
		// The avatar is saved locally first, even when an empty name skips the upload.
		this.settings.setCustomAvatar(avatar);

		final RatingRecord record = this.settings.getOnlineInfo();
		final AvatarStorage storage = new AvatarStorage();

		// marks the avatar as uploaded
		Callback markUploaded = new Callback() {
			@Override
			public void onResult(Object arg0) {
				// The upload flag is stored under a key that includes the user name, while the
				// second key is shared and reset to 0.
				GameSession.this.settings.prefs.edit().putBoolean("IsAvatarUploadKey" + record.name, true).commit();
				GameSession.this.settings.prefs.edit().putInt("IsAvatarCensoredKey", 0).commit();

				record.flagged = true;
			}
		};

		if (!StringUtils.isEmpty(record.name)) {
			String fileName = "avatars/" + record.name + ".jpg";

			StorageReference avatarRef = storage.storage.getReference(fileName);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The image is compressed as JPEG at quality 80 and written to the same
			// avatars/<name>.jpg path that AvatarStorage downloads and deletes.
			avatar.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			UploadTask uploadTask = avatarRef.putBytes(baos.toByteArray());
			uploadTask.addOnSuccessListener(new UploadSuccessListener(storage, markUploaded));
		}
	}

	@Override
	public void onStarted(ChallengeConnection connection) {
		String playerId = this.session.playerId;
		// An empty player path falls back to the literal ID, so userId is never left empty once
		// the connection has started.
		this.userId = StringUtils.isEmpty(playerId) ? "ID" : playerId;
		WaitingDialog.dismissCurrent();
	}

	/**
	 * Handles a message received from the opponent.
	 * @param msg the message as text
	 * @param bundle the raw message
	 */
	@Override
	public void onMessage(String msg, byte[] bundle) {
		// Null payloads, and repeats detected by receivedMessages, are ignored.
		if (bundle == null)
			return;

		if (this.receivedMessages.isRepeated(bundle))
			return;

		MarkedText mt = new MarkedText(bundle);
		if (mt.kind == MessageType.StartType) {
			if (checkBlacklisted())
				return;

			// The received-message history is cleared for a fresh game unless a rematch was
			// offered.
			if (!this.rematchOffered)
				this.receivedMessages.clear();

			// Takes the opposite of the sender's colour: WHITE in the message makes this side
			// BLACK, and any other text makes it WHITE.
			Side pieceColor = mt.value.equals("WHITE") ? Side.BLACK : Side.WHITE;
			clearPending();
			setColor(pieceColor);
			// tell the opponent to start its move timer
			sendBytes(("" + MessageType.StartTimeout.toChar()).getBytes());
			sendStats();

			// CurrentSide.side is set only on the receiving side; the choosing side in
			// onChildChanged only calls setColor.
			CurrentSide.side = pieceColor;

		} else if (mt.kind == MessageType.Move) {		// a move
			if (this.game != null) {
				onMoveReceived(mt);
			} else {
				// With no board yet, the move is handed to SendMessageTask after 2000 ms.
				Toast.makeText(this.activity, "Received move is not handled. We try to wait..", Toast.LENGTH_LONG).show();
				// retry handling it after 2 seconds
				new android.os.Handler().postDelayed(new SendMessageTask(this, mt), 2000);
			}
		} else if (mt.kind == MessageType.Undo) {       // undo move
			this.settings.setUndoEnabled(false);
			
			Toast.makeText(this.activity, "Received undo move is not handled", Toast.LENGTH_LONG).show();
		} else if (mt.kind == MessageType.Dice) {       // opponent's dice roll
			if (this.game != null && mt.value != null) {
				// The dice come as two leading digits from 1 to 6: 35 plays 3 and 5, while 07 or a
				// single digit is ignored.
				char[] nums = mt.value.toCharArray();
				if (nums.length >= 2 && isDieChar(nums[0]) && isDieChar(nums[1])) {
					int d1 = Integer.parseInt("" + nums[0]), d2 = Integer.parseInt("" + nums[1]);
					((BoardController)this.game).playDiceRoll(d1, d2);
				}
			}
		} else if (mt.kind == MessageType.StartTimeout) {
			this.moveTimer.start();
		} else if (mt.kind == MessageType.Surrender) {		// this is surrender message
			// The result is recorded only when the board has history at index 5; the board is
			// reset either way.
			if (((BoardController)this.game).hasHistoryAt(5))
				recordResult(false, true, 0, 1, ((BoardController)this.game).getDiceScoreDiff());

			resetBoard();

			MessageBox.showMessage(this.activity, StringResources.term_message_header_game_over,
					StringResources.term_message_opponent_surrendered, StringResources.term_button_ok);
		} else if (mt.kind == MessageType.ProposeDraw) {
			showDrawOffer();
		} else if (mt.kind == MessageType.AcceptDraw) {
			if (((BoardController)this.game).hasHistoryAt(5))
				recordResult(true, false, 0, 0, 0);

			resetBoard();

			MessageBox.showMessage(this.activity, StringResources.term_message_header_game_over,
					StringResources.term_message_opponent_accepted_draw, StringResources.term_button_ok);
		} else if (mt.kind == MessageType.ProposeTurnOffTimer) {       // turn off timer
			// isBusy blocks a second timer-off prompt while the flag stays set.
			if (!this.isBusy) {
				this.isBusy = true;

				DoubleButtonDialog.create(this.activity, StringResources.term_notification_header,
						StringResources.term_message_request_turn_off_timer,
						StringResources.term_button_accept, StringResources.term_button_reject, new CloseClickListener(this), null);
			}
		} else if (mt.kind == MessageType.AcceptTurnOffTimer) {

			this.moveTimer.stop();

			MessageBox.showMessage(this.activity, StringResources.term_menu_turn_off_timer,
					StringResources.term_message_opponent_accepted_proposal, StringResources.term_button_ok);
		} else if (mt.kind == MessageType.ProposeRematch) {      // request new game
			// newGameRequested blocks a second rematch prompt while the flag stays set.
			if (!this.newGameRequested) {
				this.newGameRequested = true;

				DoubleButtonDialog.create(this.activity, StringResources.term_newgame_header,
						StringResources.term_message_opponent_rematch,
						StringResources.term_button_accept, StringResources.term_button_reject, new OwnerClickListener(this), null);
			}
		} else if (mt.kind == MessageType.AcceptRematch) {
			// nothing to do
		} else if (mt.kind == MessageType.Stats) {
			// Stats carry the opponent's RatingRecord as text. Its name and rating are copied into
			// a fresh GameRecord, and then the avatar is refreshed.
			this.gameState = RatingRecord.fromString(mt.value);

			this.matchRecord = new GameRecord();
			GameRecord info = this.matchRecord;
			info.name = this.gameState.opponent;
			info.rating = this.gameState.rating;

			((GameHolder)this.game).dataStore.playSound(((GameHolder)this.game).dataStore.loadChatSound(), 1.0F);

			updateAvatar();
		} else if (mt.kind == MessageType.Chat) {
			final String message = mt.value;
			UserProfile op = this.opponent;
			// Chat is shown only from a known opponent, with chat enabled, the sender not ignored,
			// and text that passes both ChatMessage checks.
			if (op != null && this.settings.isChatEnabled()
					&& !this.settings.isPlayerIgnored(op.userName)
					&& ChatMessage.hasText(message)
					&& ChatMessage.isClean(message)) {

				this.chatLog.addMessage(op.userName, message);

				Toast.makeText(this.activity, op.userName + ": " + message, Toast.LENGTH_LONG).show();

				((GameHolder)this.game).dataStore.playSound(((GameHolder)this.game).dataStore.loadChatSound(), 1.0F);
			}
		} else if (mt.kind == MessageType.Complaint) {
			handleIncomingReport(mt);
		} else
			Toast.makeText(this.activity, (mt.kind == MessageType.Rejected) ? "The game was rejected, try to looking for other player.." :
				("Received unhandled message. Please UPDATE the game!!! [" + mt.kind + "]"), (mt.kind == MessageType.Rejected) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Accepts only the digits 1 to 6.
	 */
	private static boolean isDieChar(char c) {
		return c >= '1' && c <= '6';
	}

	public void onShown() {}

	public void onHidden() {}

}
