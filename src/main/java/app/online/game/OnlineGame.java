/*
 * Runs one online backgammon match for the signed-in player on top of GameSession. Outgoing
 * messages are a one-character MessageType code plus a payload, handed to the abstract sendBytes
 * or sendRawBytes, mostly chosen by the static useRelay flag. Offer flags (draw, rematch, new
 * game) and the move timer are shared state that resetState clears. Ending paths (surrender,
 * acceptDraw, requestExtension, leaveGame) first call recordResult when the board passes
 * hasHistoryAt(5), then resetBoard, which ends in resetState. Subclasses supply the transport, the
 * opponent search and chat delivery.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Random;

import app.zalnovio.ui.BoardController;
import app.zalnovio.ui.RemoteMoveHandler;
import app.feedback.MessageBox;
import game.dialog.GameSettings;
import game.dialog.GameHolder;
import app.feedback.game.GameRecord;
import game.dialog.NewGameDialog;
import app.zalnovio.view.PointListener;
import game.dialog.SideCallback;
import app.dialog.DescriptionDialog;
import app.dialog.DoubleButtonDialog;
import app.dialog.WaitingDialog;
import app.ui.menu.ItemCheckListener;
import app.ui.menu.MenuDialog;
import app.games.history.DigitFilter;
import app.dialog.TextInputDialog;
import app.account.SignInController.SignInMethod;
import app.game.CurrentSide;
import app.game.GameState;
import app.game.RatingRecord;
import app.game.Side;
import app.game.Standing;
import app.game.StandingsTable;
import app.util.Callback;
import app.util.BackgammonClock;
import app.util.DelayedTask;
import app.util.Countdown;
import app.util.StringUtils;
import app.util.Time;
import app.util.Helpers;
import lib.view.common.widget.table.util.BitmapUtils;
import elmelio.games.services.GameAvatarView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GetAllLeaderboardsIntentCall;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.api.SnapshotsImpl;

/**
 * Every method here casts this to app.account.GameSession and game to BoardController or
 * GameHolder, so any concrete subclass and its board must satisfy those casts or the calls throw
 * ClassCastException.
 */
public abstract class OnlineGame extends GameSession implements TimerCallback {
	
	/**
	 * Board of the session; the same object is used as BoardController for play and as GameHolder
	 * for sounds.
	 */
	public PointListener game = null;

	public AvatarImageAssembler avatarAssembler = new AvatarImageAssembler();
	
	/**
	 * Opponent rating data: non-null makes recordResult pass rated=true with this rating, and lets
	 * updateAvatar show opponent info; resetState sets it to null.
	 */
	public RatingRecord gameState = null;
	
	/**
	 * Running match record; recordResult completes it, appends it to the saved match records and
	 * then nulls it, so a match is stored at most once.
	 */
	public GameRecord matchRecord = null;
	
	public boolean isSearching = false;
	
	/**
	 * drawOfferSent stops proposeDraw from asking twice; rematchOffered makes refresh return early
	 * until resetState clears it.
	 */
	public boolean drawOfferSent = false;
	public boolean rematchOffered = false;
	
	public boolean isBusy = false;
	
	/**
	 * Set while the opponent's draw dialog is pending so showDrawOffer cannot stack a second one;
	 * rejecting clears it.
	 */
	public boolean drawOfferReceived = false;
	
	/**
	 * When set, refresh starts a new game instead of sending a rematch proposal.
	 */
	public boolean newGameRequested = false;
		
	public ChatHistory chatLog = new ChatHistory();
	/**
	 * Reset after every move sent or received and stopped by resetState and disableTimer;
	 * checkConnection returns at once while this is null.
	 */
	public MatchTimer moveTimer = null;
	
	public Countdown serviceClient = null;

	/**
	 * Delayed task whose only work is checkConnection.
	 */
	public DelayedTask timeoutHandler = new DelayedTask(new Runnable() {				
		public void run() {
			checkConnection();
		}
	});
	public BackgammonClock connectionInfo = null;
	/**
	 * Guarded by synchronizing on the list itself in clearPending; startNewGame empties it before
	 * the color message goes out.
	 */
	public java.util.List<byte[]> pendingBytes = new java.util.ArrayList<byte[]>();
	public java.util.List<String> pendingMessages = new java.util.ArrayList<String>();
	/**
	 * Static, so it applies to every session; true routes most outgoing messages through
	 * sendRawBytes instead of sendBytes.
	 */
	public static boolean useRelay;
	/**
	 * Static counter incremented on each updateAvatar call, whether or not opponent data exists.
	 */
	public static int turnCounter = 0;
	public ReceivedMessages receivedMessages = new ReceivedMessages();

	/**
	 * Fills the local player's online record from the signed-in account and takes the streak from
	 * settings; the snapshot is saved before the name, id and label are written into the record,
	 * then the lobby menu and online dialog open.
	 */
	public void setUpMatch() {
		active = false;
		app.account.GameSession onlineGame = (app.account.GameSession) this;
		UserInfo user = activity.getSignedInAccount();
		RatingRecord result = settings.getOnlineInfo();
		result.streak = settings.getStreak();
		this.saveSnapshot(settings, false);	
		
		result.opponent = user.getUserName();
		result.name = user.userId;
		if (!StringUtils.isBlank(user.label))
			result.notes = user.label;
		// True only when all three hold: an upload was marked under a key suffixed with this user
		// id, a custom avatar exists, and it is not censored.
		result.flagged = 
			settings.prefs.getBoolean("IsAvatarUploadKey" + result.name, false) &&
			settings.hasCustomAvatar() && !settings.isAvatarCensored();	
		
		// The profile is built from the id and user name just stored in the record, in that order.
		onlineGame.localPlayer = new UserProfile(result.name, result.opponent, null);
	    
		openMenu();
		// The dialog is skipped while the activity is finishing, since a dialog cannot be attached
		// to a closing window.
		if (!activity.isFinishing())
			OnlineGameDialog.show(activity, settings, this);
	}
	
	/**
	 * Without auth set up it only shows a toast; otherwise autologin is stored before sign-in
	 * starts, and with no connection an error box is shown instead of signing in.
	 */
	public void startGameSession() {
		if (!activity.hasAuth()) {
			Helpers.showToast(activity, "Online is not setup properly.");
			return;
		}
		
		settings.setAutologin(true);
    	activity.onDismiss();
    	if (settings.hasConnection())
    		activity.startSignIn();
    	else {
    		MessageBox box = new MessageBox(activity, 
    		        R.layout.single_button_dialog, MessageBox.defaultBackground);
    		box.setTitleAndMessage(R.string.term_error_header, 
    				R.string.term_message_check_connection);
    		box.setOkButton(R.string.term_button_ok, null);
    		MessageBox.showIfActive(activity, box);
    	}
	}

	/**
	 * An incoming offer cancels the player's own pending one; Accept runs acceptDraw and Reject
	 * clears drawOfferReceived so a later offer can show again.
	 */
	public void showDrawOffer() {
		if (drawOfferReceived)
			return;
		if (this.drawOfferSent)
			this.drawOfferSent = false;
		
		this.drawOfferReceived = true;
		
		DoubleButtonDialog.create(this.activity, R.string.term_notification_header, 
			R.string.term_message_opponent_proposes_draw, R.string.term_button_accept, R.string.term_button_reject, 
			new View.OnClickListener() {
				public void onClick(View v) {
					acceptDraw();
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					drawOfferReceived = false;
				}
			});						
	}

	/**
	 * Flags change only when the player confirms; a pending incoming offer is dropped because
	 * proposing replaces it.
	 */
	public void proposeDraw() {
		if (drawOfferSent)
			return;
		
		DoubleButtonDialog.create(activity, R.string.term_menu_propose_draw, R.string.term_message_are_you_sure, 
				R.string.term_button_yes, R.string.term_button_cancel, 
				new View.OnClickListener() {
			public void onClick(View v) {
				if (drawOfferReceived)
					drawOfferReceived = false;
				
				drawOfferSent = true;
				
				MessageType type = MessageType.ProposeDraw;
				
				// The payload is empty, so the message is the single type character encoded with
				// the default charset.
				if (useRelay)
					sendRawBytes((type.toChar() + "").getBytes());
				else
					sendBytes((type.toChar() + "").getBytes());
			}
		}, null);
	}

	public void onResume() {
	}

	public void onNewGameCancelled() {
	}
	
	/**
	 * finishGame runs first, so the online session is left and signed out before the new-game
	 * dialog opens; the three callbacks start a local board on the chosen side, restart the online
	 * sign-in, or call onNewGameCancelled.
	 */
	public void joinOnlineRoom() {
		this.finishGame();
		
		activity.onDismiss();
		NewGameDialog.showNewGame(activity, settings, true, new SideCallback() {
			public void onSideSelected(final Side side) {
				
				settings.setMyCheckersWhite(side == Side.WHITE);
				
				final BoardController value = (BoardController)game;
				try {
					value.startNewGame(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Callback() {
			public void onResult(Object result) {
				startGameSession();
			}
		}, new Callback() {
			public void onResult(Object result) {
				onNewGameCancelled();
			}
		});
	}	
	
	/**
	 * Sends Surrender, then records a loss with multiplier -1 only when hasHistoryAt(5) holds, and
	 * resets the board in either case.
	 */
	public void surrender() {
		MessageType type = MessageType.Surrender;
		
		if (useRelay)
			this.sendBytes((type.toChar() + "").getBytes());
		else
			this.sendBytes((type.toChar() + "").getBytes());
		
		BoardController value = (BoardController)this.game;
		if (value.hasHistoryAt(5))			
			recordResult(false, false, 0, -1, value.getDiceScoreDiff());
	
		resetBoard();
	}

	/**
	 * Zeroes the countdown, resets the board, hides both avatar views and removes their images and
	 * click listeners, then clears session flags through resetState.
	 */
	public void resetBoard() {
		BoardController controller = (BoardController)this.game;
		controller.updateCountdown(0);
		controller.resetBoard();
		
		if (AvatarViewHolder.hasInstance()) {
			AvatarViewHolder holder = AvatarViewHolder.instance;
			
			final GameAvatarView avatar = (GameAvatarView)holder.activity.findViewById(holder.avatarViewId);	
			avatar.setVisibility(View.GONE);	
			avatar.setImageDrawable(null);
			avatar.setOnClickListener(null);			

			final GameAvatarView opponentAvatar = (GameAvatarView)holder.activity.findViewById(holder.avatarViewResId);	
			opponentAvatar.setVisibility(View.GONE);			
	
			opponentAvatar.setImageDrawable(null);
			opponentAvatar.setOnClickListener(null);
		}		
		
		resetState();
	}

	/**
	 * Two paths: for a non-online game it adds the outcome to the Standing of the current period
	 * and returns without touching the views; for an online game it updates rating, match record,
	 * counters and saved data, then refreshes rating and stats views. Exceptions are printed and
	 * swallowed, so a failed save leaves the result partly recorded.
	 */
	public void recordResult(boolean isDraw, boolean isWin, long clockInfo, int multiplier, int scoreDiff) {
		try {
			if (!settings.isOnlineGame()) {
				// Callers pass -1 for surrender and -2 for timeouts and leaving, so only
				// multipliers above 1 count as doubled.
				boolean doubled = multiplier > 1;
				StandingsTable table = settings.getStats();
				// The period is relative to the difficulty offset: difficulty 3 with offset 1
				// gives period 3, and the offset itself gives period 1.
				int period = settings.getDifficulty() - settings.difficultyOffset + 1;
				Standing standing = table.standings.get(period);
				// If the table has no entry for this period, a fresh Standing is created and stored for it.
				if (standing == null)
					table.standings.put(period, standing = new Standing(period));
				
				RatingRecord info = settings.getOnlineInfo();
				info.ratingChange = 0.0F;
				// Negative multipliers lower the penalty: a -2 timeout subtracts 2.
				info.penalty += multiplier;
				
				Standing.Outcome outcome;
				Time time;
				if (isDraw) {
					outcome = Standing.Outcome.Draw;
					// Only a win stores the elapsed clock value; draws and losses store a zero
					// time.
					time = new Time(0L);
				} else if (isWin) {
					outcome = Standing.Outcome.Win;
					time = new Time(clockInfo);
				} else {
					outcome = Standing.Outcome.Lost;
					time = new Time(0L);
				}
				standing.addOutcome(outcome, time, doubled);
				return;
			}
			
			// a result finished within 10 seconds after an ad click is not counted
			long adClickTime = settings.prefs.getLong("AdClickTimeKey", 0L);
			// Example: an ad click at 50000 ms and a result at 58000 ms differ by 8000, so nothing
			// is recorded, though the views below still refresh.
			if (BackgammonClock.getInstance().currentTimeMillis() - adClickTime > 10000L) {
				Boolean.valueOf(isWin);
				app.account.GameSession onlineGame = (app.account.GameSession) this;
				if (onlineGame.opponent != null && onlineGame.opponent.userName != null) {
					String opponentName = onlineGame.opponent.userName;
				}
				
				RatingRecord account = settings.getOnlineInfo();
				// Without a match record a fixed fallback rating is used; an available gameState
				// overrides either value and is the only way the result counts as rated.
				float opponentRating;
				if (matchRecord != null)
					opponentRating = matchRecord.rating;
				else
					opponentRating = 1287;
				
				boolean rated;
				if (gameState != null) {
					opponentRating = gameState.rating;
					rated = true;
				} else
					rated = false;
				
				// The score passed is 1 for a win, 0.5 for a draw and 0 for a loss, together with
				// the dice score difference.
				if (isDraw)
					account.updateRating(opponentRating, rated, 0.5F, scoreDiff);
				else if (isWin)
					account.updateRating(opponentRating, rated, 1, scoreDiff);
				else
					account.updateRating(opponentRating, rated, 0.0F, scoreDiff);
				
				if (matchRecord != null) {
					matchRecord.multiplier = multiplier;
					matchRecord.ratingChange = account.ratingChange;
					matchRecord.endTime = BackgammonClock.getInstance().currentTimeMillis();
					
					BoardController board = (BoardController)this.game;
					Side side = board.getCurrentPlayer().color;
					// Pips are counted for the side of the board's current player: own 80 and
					// opponent 95 give scoreDiff 15.
					int ownPips = BitmapUtils.pipCount(side == Side.WHITE ? board.setup.white : board.setup.black);
					matchRecord.scoreDiff = BitmapUtils.pipCount(side == Side.WHITE ? board.setup.black : board.setup.white) - ownPips;
					
					// Outcome codes are 1 win, 0 draw, -1 loss.
					if (isDraw)
						matchRecord.outcome = 0;
					else if (isWin)
						matchRecord.outcome = 1;
					else
						matchRecord.outcome = -1;
					
					// The board is stopped and extra cleared before the record is stored; nulling
					// matchRecord keeps a second call from adding it again.
					board.stopGame();
					matchRecord.extra = null;
					settings.getMatchRecords().add(matchRecord);
					matchRecord = null;
				}
				
				if (isDraw)
					account.draws++;
				else if (isWin)
					account.wins++;
				else
					account.losses++;
				
				// Order of persistence: settings, online info, then the snapshot without
				// connecting, followed by the achievement and leaderboard hooks.
				account.penalty += multiplier;
				settings.save();
				settings.saveOnlineInfo();
				saveSnapshot(settings, false);
				unlockAchievements();
				submitLeaderboards();
			}
			
			updateRatingView();
			updateStatsView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty hooks called at the end of every online recordResult; overriding classes can redraw
	 * here.
	 */
	public void updateStatsView() {
	}

	public void updateRatingView() {
	}
	
	/**
	 * The draw is recorded and the board reset before AcceptDraw is sent, so local state is final
	 * whatever happens to the message.
	 */
	public void acceptDraw() {
		BoardController value = (BoardController)game;
		if (value.hasHistoryAt(5))
			recordResult(true, false, 0, 0, 0);
		
		this.resetBoard();
		
		MessageType type = MessageType.AcceptDraw;
		
		if (useRelay)
			this.sendRawBytes((type.toChar() + "").getBytes());
		else
			this.sendBytes((type.toChar() + "").getBytes());
	}

	/**
	 * Does nothing unless the sign-in method is Google Games; it shows a waiting dialog, opens the
	 * named snapshot with creation allowed, logs an open failure, passes settings and connect to
	 * the continuation, and gives the same saver to the completion listener.
	 */
	public void saveSnapshot(GameSettings settings, boolean connect) {
		if (activity.getSignInMethod() == SignInMethod.GoogleGames) {
			SnapshotSaver saver = new SnapshotSaver(activity);
			WaitingDialog.show(saver.activity);
			
			Activity context = saver.activity;
			SnapshotsClient client = Games.getSnapshotsClient(context, GoogleSignIn.getLastSignedInAccount(context));
			GoogleApiClient apiClient = client.asGoogleApiClient();
			
			// opens the "Snapshot-MyInfo" saved game and stores the settings in it
			PendingResultUtil.toTask(((SnapshotsImpl) Games.Snapshots).open(apiClient, "Snapshot-MyInfo", true, 3), 
					SnapshotsClient.n, SnapshotsClient.o, SnapshotsClient.m, SnapshotsClient.k)
					.addOnFailureListener(new SnapshotOpenFailureLogger(saver))
					.continueWith(new SnapshotReadContinuation(saver, settings, connect))
					.addOnCompleteListener(new SnapshotCompleteListener(saver));
		}
	}

	public abstract void sendBytes(byte[] bytes);

	public abstract void sendRawBytes(byte[] bytes);

	/**
	 * With Google Games sign-in it fetches the all-leaderboards intent and starts it for a result;
	 * otherwise it only tells the player to sign in with Play Games.
	 */
	public void connectGooglePlay() {
		if (activity.getSignInMethod() == SignInMethod.GoogleGames) {
			Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
					.execute(0, new GetAllLeaderboardsIntentCall())
					.addOnSuccessListener(new OnSuccessListener() {
				@Override
				public void onSuccess(Object result) {
					Intent intent = (Intent) result;
					activity.startActivityForResult(intent, 10000);
				}
			});
		} else {
			MessageBox.showMessageWithButton(activity, settings.getString(R.string.term_notification_header), 
					settings.getString(R.string.term_message_signin_with_play_games), 
					settings.getString(R.string.term_button_ok));
		}		
	}

	/**
	 * Builds four-step instructions containing the store page for this package and the current
	 * room key, and opens a share chooser; any exception, such as no app to handle the intent, is
	 * printed and ignored.
	 */
	public void shareRoomId() {
		try {
			String roomId = settings.getPrivateRoomKey();
			String text = "1. Open the app: https://play.google.com/store/apps/details?id=" + activity.getPackageName()
					+ "\n2. Go Online and tap on Private Room\n3. Input the following private room ID: " + roomId
					+ "\n4. Match opponent in private room.";
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", "Online private rooom ID");
			intent.putExtra("android.intent.extra.TEXT", text);
			activity.startActivity(Intent.createChooser(intent, settings.getString(R.string.term_button_online_invite_friend)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the current room key as the menu description with a help button; the item listener
	 * returns false for new room, enter room and invite, and true after match opponent or for any
	 * other id.
	 */
	public void showPrivateRoomMenu() {
		final MenuDialog menu = new MenuDialog(this.activity);
		
		View.OnClickListener helpListener = new View.OnClickListener()	{
			@Override
			public void onClick(View v) {
				Spanned description = Html.fromHtml(settings.getHtmlString(R.string.term_private_room_help));
				DescriptionDialog.show(activity, null, description);
			}
		};

		ImageButton helpButton = (ImageButton)menu.findViewById(R.id.btnMenuHelp);
		
		helpButton.setOnClickListener(helpListener);
		helpButton.setVisibility(View.VISIBLE);
		
		int titleId = R.string.term_button_private_room;
		((TextView)menu.findViewById(R.id.title)).setText(titleId);
		menu.setDescription(settings.getPrivateRoomKey());
		
		menu.addButton(R.string.term_menu_new_private_room);
		menu.addButton(R.string.term_button_online_invite_friend);
		menu.addButton(R.string.term_menu_enter_private_room);
		menu.addButton(R.string.term_button_online_match_opponent);
			
		menu.showWithCancelListener(new ItemCheckListener() {
			public boolean onButtonCheck(int index, int id) {
				if (id == R.string.term_menu_new_private_room) {
					// A new key replaces the old one and the description is refreshed so the shown
					// ID matches it.
					settings.generatePrivateRoomKey();
					menu.setDescription(settings.getPrivateRoomKey());
					Toast.makeText(activity, R.string.term_message_private_room_created, Toast.LENGTH_LONG).show();
					return false;
				} else if (id == R.string.term_menu_enter_private_room) {
					RoomKeySubmitter listener = new RoomKeySubmitter(OnlineGame.this, menu);
					TextInputDialog dialog = new TextInputDialog(activity);
					((TextView)dialog.findViewById(R.id.header)).setText(R.string.term_message_enter_private_room_id);
					dialog.setButton(R.id.dialogButtonA, R.string.term_button_cancel, null);
					dialog.setButton(R.id.dialogButtonB, R.string.term_button_add, listener);
					((EditText)dialog.findViewById(R.id.message))
							.setFilters(new InputFilter[]{new DigitFilter(), new InputFilter.LengthFilter(12)});
					dialog.show();
					return false;
				} else if (id == R.string.term_button_online_invite_friend) {
					shareRoomId();
					return false;
				} else if (id == R.string.term_button_online_match_opponent) {
					findOpponent();
				}
				
				return true;
			}	
		});		
	}			
	
	/**
	 * If the game is started and the current player is done, a timeout is a loss (multiplier -2);
	 * if not and hasHistoryAt(5) holds, the first undelayed call returns 4000 ms without
	 * resetting, and a delayed call records a win (multiplier 1). Every other path resets the
	 * board, shows the game-over message and returns 0.
	 */
	@Override
	public int requestExtension(boolean delayed) {		
		int messageId = R.string.term_message_timeout;
		
		BoardController board = (BoardController)game;
		boolean canStillPlay = board.game3 != null && 
    		board.game3.state == GameState.Started && board.getCurrentPlayer().done;
		
		if (canStillPlay) {
			if (board.hasHistoryAt(5)) {				
				GameHolder holder = (GameHolder)game;
				holder.dataStore.playSound(holder.dataStore.loadLostSound(), 1);
			
				recordResult(false, false, 0, -2, board.getDiceScoreDiff());
				messageId = R.string.term_message_timeout_you_lost;
			}
		} else if (board.hasHistoryAt(5)) {
			if (!delayed)
				return 4 * 1000;
			
			GameHolder holder = (GameHolder)game;
			holder.dataStore.playSound(holder.dataStore.loadWin2Sound(), 1);
		
			recordResult(false, true, 0, 1, board.getDiceScoreDiff());
			messageId = R.string.term_message_timeout_you_won;
		}
				
		resetBoard();
	
		MessageBox.showMessage(activity, R.string.term_message_header_game_over, 
				messageId, R.string.term_button_ok);		
		
		return 0;
	}
	
	public void setAvatar(final Bitmap avatar) {
		settings.setCustomAvatar(avatar);
	}

	/**
	 * Clears every offer and search flag and the opponent rating, stops the timer if one exists
	 * and clears the escape flag, so a following game starts clean.
	 */
	public void resetState() {			
		this.drawOfferSent = false;
		this.isSearching = false;
		this.gameState = null;
		this.rematchOffered = false;
		this.drawOfferReceived = false;
		this.isBusy = false;		
		
		newGameRequested = false;
				
		if (moveTimer != null)
			this.moveTimer.stop();
		
		this.settings.setEscapeApplied(false);		
	}

	/**
	 * Locks on the list because pending data may be touched from another thread.
	 */
	public void clearPending() {
		synchronized (pendingBytes) {
			pendingBytes.clear();
		}
	}

	/**
	 * A sent rematch offer blocks repeats; a requested new game starts directly; otherwise, with
	 * an opponent id, it sends ProposeRematch once.
	 */
	@Override
	public void refresh() {
		if (this.rematchOffered)
			return;
		else if (newGameRequested)
			startNewGame();
		else if (hasUserId()) {
			this.rematchOffered = true;
			
			MessageType type = MessageType.ProposeRematch;
			
			if (useRelay)
				this.sendRawBytes((type.toChar() + "").getBytes());
			else
				this.sendBytes((type.toChar() + "").getBytes());				
		}
	}

	/**
	 * Autologin is turned off first so sign-in is not resumed, then leaveGame(true) may record a
	 * loss before the player is signed out.
	 */
	public void finishGame() {
		settings.setAutologin(false);
		this.activity.onDismiss();
		
		this.leaveGame(true);
	
    	if (this.activity.isSignedIn())
			this.activity.signOut();
	}		

	/**
	 * Needs an opponent id; the local side is chosen and applied to the board before StartType
	 * plus WHITE or BLACK is sent, followed by StartTimeout and the stats message, in that order.
	 */
	public void startNewGame() {
		if (hasUserId()) {
			Side localSide = chooseColor();
			setColor(localSide);
	        
	        clearPending();

	        MessageType type = MessageType.StartType;
	        String color = localSide == Side.WHITE ? "WHITE" : "BLACK";
	        if (useRelay)
				this.sendRawBytes((type.toChar() + color).getBytes());
			else
				this.sendBytes((type.toChar() + color).getBytes());
	        
			
			type = MessageType.StartTimeout;
			
			if (useRelay)
				this.sendRawBytes((type.toChar() + "").getBytes());
			else
				this.sendBytes((type.toChar() + "").getBytes());				
			
			this.sendStats();
		}
	}

	/**
	 * When the clock is missing or unreachable and more than 10 seconds remain it waits (25 s left
	 * returns, 8 s left goes on); then, for an online game past hasHistoryAt(5) with no
	 * connection, it clears the opponent, resets and finishes the game and reports the failure.
	 */
	public void checkConnection() {
		if (moveTimer == null)
			return;
		
		this.connectionInfo = BackgammonClock.getInstance();
		if (connectionInfo == null || !connectionInfo.isReachable())
			if (this.moveTimer.getRemainingSeconds() > 10)
				return;

		BoardController controller = (BoardController)this.game;
		if (controller.hasHistoryAt(5) && isConnected())
			if (!settings.hasConnection()) {
				GameHolder holder = (GameHolder)this.game;
				holder.dataStore.playSound(holder.dataStore.loadLostSound(), 1);
				this.userId = null;
				avatarAssembler.reset();
				resetBoard();
				finishGame();
				MessageBox.showMessage(activity, R.string.term_message_header_game_over, 
						R.string.term_message_connection_failed, R.string.term_button_ok);
			}		
	}

	/**
	 * Anonymous players send neither notes nor avatar data; the avatar goes only when a custom one
	 * exists. Stats always use sendRawBytes regardless of useRelay.
	 */
	public void sendStats() {
		SignInMethod signInMethod = activity.getSignInMethod();
		boolean isWithNotes = signInMethod != SignInMethod.Anonymous;
		boolean isWithBase64 = !(signInMethod 
				== SignInMethod.Anonymous) && settings.hasCustomAvatar();
		MessageType type = MessageType.Stats;
		this.sendRawBytes((type.toChar() + settings.getOnlineInfo().
				serialize(isWithNotes, isWithBase64)).getBytes());
	}

	/**
	 * For a blocked opponent it sends a Block complaint, leaves without recording a result, and
	 * restarts the same kind of search, rated or unrated; returns true only in that case.
	 */
	public boolean checkBlacklisted() {
		if (this.hasUserId()) {
			app.account.GameSession onlineGame = (app.account.GameSession) this;
			UserProfile opponent = onlineGame.opponent;
			if (opponent != null && 
					this.settings.isPlayerBlocked(opponent.userName, true)) {
				
				this.sendComplaint(ReportReason.Block);				
				WaitingDialog.dismissCurrent();	
				this.leaveGame(false);
				Toast.makeText(activity, "The player was eliminated by BLACK list.", Toast.LENGTH_SHORT).show();
							
				if (onlineGame.unratedSearch)
					onlineGame.findOpponent();
				else
					onlineGame.findRatedOpponent();
				
				return true;
			}
		}
		
		return false;
	}

	public boolean isSignedIn() {
		return activity.isSignedIn();
	}

	/**
	 * Reports whether settings mark this as an online game, not whether the network is up.
	 */
	public boolean isConnected() {
		return this.settings.isOnlineGame();
	}

	public void closeSession() {
		this.leaveGame(true);
	}

	public abstract void findOpponent();

	public abstract void cancelSearch();

	/**
	 * The timer is reset after the move goes out; the escape flag is set only when settings are
	 * not suppressed and hasHistoryAt(5) holds.
	 */
	public void makeMove(final String move) {
		MessageType type = MessageType.Move;
		if (useRelay)
			this.sendRawBytes((type.toChar() + move).getBytes());
		else
			this.sendBytes((type.toChar() + move).getBytes());
		this.moveTimer.reset();
		
		if (!this.settings.isSuppressSettings() && ((BoardController)this.game).hasHistoryAt(5))
			this.settings.setEscapeApplied(true);
	}

	/**
	 * Stores the side and running flags before restarting the board, since startNewGame reads the
	 * new color; exceptions are printed and ignored.
	 */
	public void setColor(final Side color) {
		try {
		    WaitingDialog.dismissCurrent();
			
			settings.setMyCheckersWhite(color == Side.WHITE);
			settings.setRunningFlag(true);
			settings.setGameStarted(false);
			
			final BoardController value = (BoardController)this.game;
			value.startNewGame(true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	
	public abstract void onChatMessage(String message);

	/**
	 * Only messages passing ChatMessage.isClean are sent, but every message is added to the local
	 * log with an empty sender.
	 */
	public void sendChat(final String message) {
		if (ChatMessage.isClean(message)) {
			MessageType type = MessageType.Chat;
			if (useRelay)
				this.sendBytes((type.toChar() + message).getBytes());
			else
				this.sendBytes((type.toChar() + message).getBytes());
		}

		chatLog.addMessage("", message);
	}	

	/**
	 * The side is static and flips on each call: a first random pick of WHITE returns BLACK, the
	 * next call WHITE, so colors alternate across games.
	 */
	public Side chooseColor() {
		if (CurrentSide.side == null) {
			Random random = new Random();
			CurrentSide.side = random.nextBoolean() ? Side.WHITE : Side.BLACK;
		}

		CurrentSide.side = CurrentSide.side.opposite();
		
		return CurrentSide.side;
	}

	/**
	 * Stops the local timer before telling the opponent with AcceptTurnOffTimer.
	 */
	public void disableTimer() {
		this.moveTimer.stop();
		
		MessageType type = MessageType.AcceptTurnOffTimer;
		
		if (useRelay)
			this.sendRawBytes((type.toChar() + "").getBytes());
		else
			this.sendBytes((type.toChar() + "").getBytes());
	}

	public void confirmSurrender() {
		DoubleButtonDialog.create(activity, R.string.term_menu_surrender, R.string.term_message_are_you_sure, 
				R.string.term_button_yes, R.string.term_button_cancel, 
				new View.OnClickListener() {
			public void onClick(View v) {
				surrender();
			}
		}, null);	
	}
	
	/**
	 * Without an opponent id it only dismisses the waiting dialog; otherwise it disconnects,
	 * records a loss with multiplier -2 when isWithOpponent and hasHistoryAt(5) hold, resets,
	 * clears the opponent and avatars, and saves an empty board.
	 */
	public void leaveGame(boolean isWithOpponent) {
		boolean result = hasUserId();
		
		if (!result) {
			WaitingDialog.dismissCurrent();
			return;
		}
		
		((app.account.GameSession) this).session.disconnect();
		
		if (isWithOpponent) {			
			BoardController controller = (BoardController)this.game;
				
			if (controller.hasHistoryAt(5)) {						
				this.recordResult(false, false, 0, -2, controller.getDiceScoreDiff());
			}				
		}

		resetBoard();
		this.userId = null;
		avatarAssembler.reset();
			    	
    	settings.setSavedBoardData("");  	
    	settings.save();		
	}

	/**
	 * The payload is the reason's label, which handleIncomingReport matches on the other side.
	 */
	public void sendComplaint(ReportReason reason) {		
		MessageType type = MessageType.Complaint;
		if (useRelay)
			this.sendRawBytes((type.toChar() + reason.label).getBytes());
		else
			this.sendBytes((type.toChar() +  reason.label).getBytes());
	}
	
	/**
	 * Handles the avatar picker result for request 10003: a bitmap in the extras is used as is;
	 * otherwise the image at the returned URI is downsampled and cropped to 256x256.
	 */
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {				
		if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
			Bundle extras = intent.getExtras();
			Uri contactUri = intent.getData();
			
			if (extras != null) {
				this.setAvatar((Bitmap)extras.getParcelable("data"));
				PersonalInfoDialog.showOwnInfo(this, settings);
				Toast.makeText(activity, "Your avatar is changed.", Toast.LENGTH_LONG).show();
			} else if (contactUri != null) {
				try {
					InputStream stream = activity.getContentResolver().openInputStream(contactUri);
					
					BitmapFactory.Options checkOptions = new BitmapFactory.Options();
					
					checkOptions.inJustDecodeBounds = true;
					// The first pass reads only the dimensions, so no pixels are allocated.
					BitmapFactory.decodeStream(stream, null, checkOptions);
					
					int nextWidth = checkOptions.outWidth;
					int nextHeight = checkOptions.outHeight;
					
					int inSampleSize = 1;
					
					// largest power of two that keeps both sides at least 256 px
					while (true) {
						// Example: 1024x768 gives 2 after the first pass, then the height halves
						// to 192 and the loop stops, leaving 2.
						nextWidth /= 2;
						if (nextWidth < 256)
							break;
						
						nextHeight /= 2;
						if (nextHeight < 256)
							break;
						
						inSampleSize *= 2;
					}

					// The bounds pass consumed the stream, so it is reopened for the real decode.
					stream.close();
					stream = activity.getContentResolver().openInputStream(contactUri);
					
					Rect rectangle = new Rect(0, 0, 256, 256);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = inSampleSize;

					// The cropped copy is kept and the sampled bitmap recycled.
					Bitmap selected = BitmapFactory.decodeStream(stream, rectangle, opts);
					stream.close();
					Bitmap bitmap = Helpers.cropSquare(selected, 256, 256);
					selected.recycle();
					
					this.setAvatar(bitmap);
					
					PersonalInfoDialog.showOwnInfo(this, settings);
					Toast.makeText(activity, "Your image was cropped and avatar is changed.", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Values are concatenated without a separator: 3 and 5 give "35".
	 */
	public void sendDiceRoll(int d1, int d2) {	
		MessageType type = MessageType.Dice;
		final String roll = "" + d1 + d2;					
		if (useRelay)
			this.sendRawBytes((type.toChar() + roll).getBytes());
		else
			this.sendBytes((type.toChar() + roll).getBytes());
	}
	
	/**
	 * With opponent data it shows the opponent's info and sets the player's avatar image and both
	 * click listeners.
	 */
	public void updateAvatar() {
		if (this.gameState != null) {			
			PersonalInfoDialog.showOpponentInfo(this, settings, gameState,
					((app.account.GameSession) this).opponent);
			
			if (AvatarViewHolder.hasInstance()) {			
				AvatarViewHolder holder = AvatarViewHolder.instance;
			
				final GameAvatarView avatar = (GameAvatarView)holder.activity.findViewById(holder.avatarViewId);
				GameSettings settings = this.settings;				
				
				// The image changes only with a signed-in account: guests get a mask, otherwise
				// the custom avatar or the default one.
				if (this.getSignedInAccount() != null)
					if (Helpers.isGuest(this)) { 
						avatar.setImageResource(R.drawable.avatar_mask);
					} else if (settings.hasCustomAvatar()) {
						Helpers.showAvatar(this, avatar, settings.getCustomAvatar());
					} else
						avatar.setImageResource(R.drawable.avatar_user);		
				
				avatar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						PersonalInfoDialog.showOwnInfo(OnlineGame.this, OnlineGame.this.settings);
					}    				
				});			
						
				// gameState is checked again at click time because resetState may have cleared it
				// since.
				AvatarViewHolder.instance.getAvatarView().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (gameState != null)
							PersonalInfoDialog.showOpponentInfo(
									OnlineGame.this, OnlineGame.this.settings, gameState,
									((app.account.GameSession) OnlineGame.this).opponent);
					}    				
				});
			}
		}
					
		turnCounter++;
	}

	/**
	 * Sends the marked text's own bytes through sendBytes.
	 */
	public void sendMove(MarkedText markedText) { 
		if (useRelay)
			this.sendBytes(markedText.toBytes());
		else
			this.sendBytes(markedText.toBytes());
	}

	/**
	 * Clears the board selection, passes the move to the client handler when present, otherwise
	 * clears the escape flag and reports it; the move timer is reset in both cases.
	 */
	public void onMoveReceived(MarkedText move) {
		((BoardController)this.game).clearSelection();
		
		RemoteMoveHandler moveHandler = this.client;
		if (moveHandler != null) {
			moveHandler.handleRemoteMove(move);
		} else {
			settings.setEscapeApplied(false);
			String message = "Not handled move: " + move.value;
			app.account.GameSession onlineGame = (app.account.GameSession) this;
			Toast.makeText(activity, "Received move is not handled. It may be related with problems on the server.", Toast.LENGTH_LONG).show();
			Log.e("ONLINE", "Received move is not handled. It may be related with problems on the server.");
		}
		
		moveTimer.reset();
	}

	/**
	 * Avatar and chat reports increment stored counters; a Block report adds the current
	 * opponent's name to the visible blocked players. Blank values are ignored.
	 */
	public void handleIncomingReport(MarkedText text) {
		String value = text.value;
		
		GameSettings settings = this.settings;
		if (!StringUtils.isBlank(value)) {
			if (value.equals(ReportReason.Avatar.label)) {
				int counter = settings.prefs.getInt(
						"IsAvatarCensoredKey", 0);
				settings.prefs.edit().putInt(
						"IsAvatarCensoredKey", ++counter).commit();			
				
				settings.isAvatarCensored();				
			}
					
			if (value.equals(ReportReason.Chat.label)) {
				int counter = settings.prefs.getInt(
						"IsChatCensoredKey", 0);
				settings.prefs.edit().putInt(
						"IsChatCensoredKey", ++counter).commit();			
			}
			
			if (value.equals(ReportReason.Block.label))
				settings.addVisibleBlockedPlayer(((app.account.GameSession) this).opponent.userName);
		}	
	}	

	/**
	 * The back key during a session: a running opponent search is given up. During a started game the activity
	 * asks whether to leave it (GameActivity.onKeyDown).
	 */
	public void onBackKey() {
		if (!hasUserId())
			cancelSearch();
	}

	/** Hooks of the app's session (app.zalnovio.ui.OnlineGame): the lobby opens. */
	public void openMenu() {
	}

	/** After a rated result: Play Games achievements and leaderboards. */
	public void unlockAchievements() {
	}

	/**
	 * Empty hook called last after an online result.
	 */
	public void submitLeaderboards() {
	}
}
