/*
 * Hosts the online game screen. Button clicks and menu choices are routed to the attached
 * OnlineGame, and activity results are forwarded to it. Sign-in failure and retry are handled
 * here. Scores, achievements and realtime messages go out only when the sign-in method is Google
 * Games. Back and home keys open a leave confirmation while a started game is in the foreground, a
 * state tracked by the static active flag set in onResume and cleared in onPause. The button click
 * handlers do nothing while onlineGame is null.
 */
package app.online.game;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.zalnovio.ui.BoardController;
import app.online.game.players.HistoryDialog;
import app.account.AvatarReviewActivity;
import app.account.GameSession;
import app.account.SignInController.SignInMethod;
import app.feedback.DismissCallback;
import app.feedback.MessageBox;
import app.ui.menu.ItemClickListener;
import app.ui.menu.MenuDialog;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.RealTimeMessageCall;
import com.google.android.gms.games.SubmitScoreCall;

public class GameActivity extends BaseGameActivity implements DismissCallback
{
	/**
	 * Null until a game is attached; each button handler checks it.
	 */
	public OnlineGame onlineGame;

	public void btnProposeDraw_Click(View view)
	{
		if (onlineGame != null) onlineGame.proposeDraw();
	}

	public void btnRematch_Click(View view)
	{
		if (onlineGame != null) onlineGame.refresh();
	}

	public void btnSurrender_Click(View view)
	{
		if (onlineGame != null) onlineGame.surrender();
	}

	public void btnChat_Click(View view)
	{
		if (onlineGame != null) ChatDialog.showChatDialog(onlineGame.activity, onlineGame);
	}

	public void btnDeveloper_Click(View v)
	{
		final GameActivity activity = this;

		MenuDialog dialog = new MenuDialog(activity);

		if (onlineGame != null && onlineGame.isSignedIn())
		{
			dialog.addButton(StringResources.term_button_stats_reset);
			dialog.addButton(StringResources.term_setting_blocked_players);
			dialog.addButton(StringResources.term_menu_manage_avatars);
		}

		// A buttonIndex of 0 is taken to mean no button was added, so nothing is shown unless the
		// game is present and signed in.
		if (dialog.buttonIndex == 0) return;

		dialog.itemListener = new ItemClickListener()
		{
			@Override
			public void onButtonClick(int tabIndex, int id)
			{
				// Choices are matched by the string resource id given to addButton.
				if (id == StringResources.term_button_stats_reset)
				{
					((GameSession) onlineGame).session.clearGames();
				}
				else if (id == StringResources.term_setting_blocked_players)
				{
					HistoryDialog.show((Context) activity, onlineGame.settings, onlineGame);
				}
				else if (id == StringResources.term_menu_manage_avatars)
				{
					Intent intent = new Intent((Context) activity, AvatarReviewActivity.class);
					startActivity(intent);
				}
			}
		};

		dialog.setupMoreButton();
		dialog.show();
	}

	@Override
	public void onSignInFailed()
	{
		if (onlineGame != null)
		{
			// Autologin is switched off on both branches before the failure is handled.
			onlineGame.settings.setAutologin(false);

			// An active game is marked inactive and the board is asked to resume locally;
			// otherwise the user gets an error box.
			if (onlineGame.active)
			{
				onlineGame.active = false;
				((BoardController) onlineGame.game).checkResumeGame();
			}
			else
			{
				MessageBox.showMessageWithButton(onlineGame.activity,
						onlineGame.settings.getString(StringResources.term_error_header),
						onlineGame.settings.getString(StringResources.term_message_login_failed),
						onlineGame.settings.getString(StringResources.term_button_ok));

				MessageBox.showMessageWithButton(onlineGame.activity, "Error", "Sign in failed", "OK");
			}
		}
	}

	public void onOptionSelected(String[] options, int id)
	{
		// Options are told apart by string resource id. The enable and disable chat choices call
		// onDismiss after changing the chat state.
		if (id == StringResources.term_message_enter_unlock_code)
		{
			promptUnlockCode(options);
		}
		else if (id == StringResources.term_menu_enable_chat
				|| id == StringResources.term_menu_enable_chat)
		{
			game.enableChat();
			onDismiss();
		}
		else if (id == StringResources.term_menu_disable_chat)
		{
			game.disableChat();
			onDismiss();
		}
		else if (id == StringResources.term_online_about_me)
		{
			if (onlineGame != null) PersonalInfoDialog.showOwnInfo(onlineGame, onlineGame.settings);
		}
		else if (id == StringResources.term_online_about_opponent)
		{
			if (onlineGame != null) onlineGame.updateAvatar();
		}
		else if (id == StringResources.term_online_leaderboard)
		{
			if (onlineGame != null) onlineGame.connectGooglePlay();
		}
		else if (id == StringResources.term_menu_recommend_friend)
		{
			shareApp();
		}
		else if (id == StringResources.term_button_review || id == StringResources.term_button_review)
		{
			btnReview_Click(null);
		}
		else if (id == StringResources.term_button_stats_reset)
		{
			if (onlineGame != null) ((GameSession) onlineGame).session.clearGames();
		}
		else if (id == StringResources.term_setting_developer)
		{
			btnDeveloper_Click(null);
		}
	}

	public void submitScore(final String leaderboardId, final long score)
	{
		OnlineGame session = onlineGame;
		// Other sign-in methods make this a silent no-op; the last signed-in account supplies the
		// client.
		if (session != null && session.activity.getSignInMethod() == SignInMethod.GoogleGames)
		{
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(session.activity);
			Games.getLeaderboardsClient(session.activity, account).execute(1, new SubmitScoreCall(leaderboardId, score));
		}
	}

	public void unlockAchievement(final String achievementId)
	{
		OnlineGame session = onlineGame;
		// Achievements are unlocked only for Google Games sign-in, like the scores above.
		if (session != null && session.activity.getSignInMethod() == SignInMethod.GoogleGames)
		{
			Games.getAchievementsClient(session.activity, GoogleSignIn.getLastSignedInAccount(session.activity)).unlock(achievementId);
		}
	}

	public void sendRealtimeMessage(final String message)
	{
		OnlineGame session = onlineGame;
		if (session != null && session.activity.getSignInMethod() == SignInMethod.GoogleGames)
		{
			GameActivity gameActivity = session.activity;
			Games.getAchievementsClient(gameActivity, GoogleSignIn.getLastSignedInAccount(gameActivity))
					.sendRealTimeMessage(new RealTimeMessageCall(message));
		}
	}

	@Override
	public void onRetry()
	{
		// Retry sets up a match when already signed in; otherwise it starts sign-in first.
		if (onlineGame != null)
		{
			if (isSignedIn())
			{
				onlineGame.setUpMatch();
			}
			else
			{
				startSignIn();
			}
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent intent)
	{
		super.onActivityResult(reqCode, resCode, intent);

		// The online game sees each result after the base activity has handled it.
		if (onlineGame != null)
		{
			onlineGame.onActivityResult(reqCode, resCode, intent);
		}
	}

	/** True while a game screen is in the foreground (between onResume and onPause). */
	public static boolean active = false;

	public static boolean isActive()
	{
		return active;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		active = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		active = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public UserInfo getSignedInAccount()
	{
		return super.getSignedInAccount();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back always reaches the online game's onBackKey first, even when no confirmation
			// follows.
			if (keyCode == KeyEvent.KEYCODE_BACK && onlineGame != null)
			{
				onlineGame.onBackKey();
			}

			// A started game in the foreground gets the confirmation. Posting it on a Handler
			// shows the dialog after key handling ends, and returning true consumes the key.
			if (GameActivity.isActive() && ((BoardController) preferences).isGameStarted())
			{
				Handler loop = new Handler();
				loop.post(new LeaveGameConfirmer(this));
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public void refresh() { }
}
