package app.online.game;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.zalnovio.ui.BoardController;
import app.online.game.players.HistoryDialog;
import app.account.AvatarReviewActivity;
import app.online.game.session.OnlineSession;
import app.online.game.session.auth.SignInMethod;
import app.feedback.DismissCallback;
import app.feedback.MessageBox;
import app.ui.menu.ItemClickListener;
import app.ui.menu.MenuDialog;

public class GameActivity extends BaseGameActivity implements DismissCallback
{
	public OnlineGame game;

	/**
	 * Button handlers do nothing while no game is attached.
	 */
	public void btnProposeDraw_Click(View view)
	{
		if (game != null) game.proposeDraw();
	}

	public void btnRematch_Click(View view)
	{
		if (game != null) game.startNewGame();
	}

	public void btnSurrender_Click(View view)
	{
		if (game != null) game.surrender();
	}

	public void btnChat_Click(View view)
	{
		if (game != null) ChatDialog.showChatDialog(game.activity, game);
	}

	/**
	 * Builds the developer menu; it has entries only for online games.
	 */
	public void btnDeveloper_Click(View v)
	{
		final GameActivity activity = this;

		MenuDialog dialog = new MenuDialog(activity);

		if (game.isOnline())
		{
			dialog.addButton(StringResources.term_button_stats_reset);
			dialog.addButton(StringResources.term_setting_blocked_players);
			dialog.addButton(StringResources.term_menu_manage_avatars);
		}

		// No buttons were added, so no empty menu is shown.
		if (dialog.buttonIndex == 0) return;

		dialog.itemListener = new ItemClickListener()
		{
			@Override
			public void onButtonClick(int tabIndex, int id)
			{
				if (id == StringResources.term_button_stats_reset)
				{
					((OnlineSession) game).stats.reset();
				}
				else if (id == StringResources.term_setting_blocked_players)
				{
					HistoryDialog.show((Context) activity, game.settings, game);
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
		if (game != null)
		{
			// A failed sign-in turns off autologin so the next start does not retry at once.
			game.settings.setAutologin(false);

			// An active game is made inactive and resumed offline instead of showing an error.
			if (game.active)
			{
				game.active = false;
				((BoardController) game.game).checkResumeGame();
			}
			else
			{
				// Two messages are shown in sequence, the localized one and the fixed English one.
				MessageBox.showMessageWithButton(game.activity,
						game.settings.getString(StringResources.term_error_header),
						game.settings.getString(StringResources.term_message_login_failed),
						game.settings.getString(StringResources.term_button_ok));

				MessageBox.showMessageWithButton(game.activity, "Error", "Sign in failed", "OK");
			}
		}
	}

	public void onOptionSelected(String[] options, int id)
	{
		if (id == StringResources.term_message_enter_unlock_code)
		{
			promptUnlockCode(options);
		}
		else if (id == StringResources.term_menu_enable_chat
				|| id == StringResources.term_menu_enable_chat)
		{
			enableChat();
			onDismiss();
		}
		else if (id == StringResources.term_menu_disable_chat)
		{
			disableChat();
			onDismiss();
		}
		else if (id == StringResources.term_online_about_me)
		{
			if (game != null) PersonalInfoDialog.show(game, game.settings);
		}
		else if (id == StringResources.term_online_about_opponent)
		{
			if (game != null) game.showOpponentInfo();
		}
		else if (id == StringResources.term_online_leaderboard)
		{
			if (game != null) game.connectGooglePlay();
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
			((OnlineSession) game).stats.reset();
		}
		else if (id == StringResources.term_setting_developer)
		{
			btnDeveloper_Click(null);
		}
	}

	public void submitScore(final String leaderboardId, final long score)
	{
		GameSession session = game;
		// Scores are sent only for Google Games sign-in.
		if (session != null && session.activity.getSignInMethod() == SignInMethod.GoogleGames)
		{
			GoogleSignInAccount account = b.b.k.v.a((Context) session.activity);
			c.b.b.b.i.b_2.b(session.activity, account).a(1, new c.b.b.b.i.l(leaderboardId, score));
		}
	}

	public void sendRealtimeMessage(final String message)
	{
		GameSession session = game;
		// Realtime messages are sent only for Google Games sign-in.
		if (session != null && session.activity.getSignInMethod() == SignInMethod.GoogleGames)
		{
			GameActivity gameActivity = session.activity;
			((c.b.b.b.j.i.p) c.b.b.b.i.b_2.a(gameActivity, b.b.k.v.a((Context) gameActivity)))
					.b(c.b.b.b.e.q.a_2.a(new c.b.b.b.j.i.s(message)));
		}
	}

	@Override
	public void onRetry()
	{
		if (game != null)
		{
			// Retrying sets up the match when already signed in; otherwise sign-in starts first.
			if (isSignedIn())
			{
				game.setUpMatch();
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

		// Results reach the game only after the base class has handled them.
		if (game != null)
		{
			game.recordResult(reqCode, resCode, intent);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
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
		// Home and back are both checked, but only back notifies the game.
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && game != null)
			{
				game.onBackKey();
			}

			// During a started game the key is consumed and leaving needs confirmation.
			if (GameActivity.isActive() && ((BoardController) boardController).isGameStarted())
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
