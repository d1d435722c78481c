/*
 * Handles actions taken against the pending opponent: hiding their avatar, blocking their chat,
 * opening the block list dialog, or writing a complaint through a send intent. The avatar and chat
 * actions add the opponent to an ignore list. A complaint is sent and a notice posted to the chat
 * only when the name was newly added. The opponent comes from the game's pendingOpponent, so one
 * must be set before a click.
 */
package app.online.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Set;

import app.util.AppContext;
import app.util.DateUtils;
import app.util.StringUtils;
import app.online.game.players.HistoryDialog;
import app.account.GameSession;
import app.util.Helpers;
import game.dialog.GameSettings;

public final class PlayerActionListener implements View.OnClickListener
{
	public final int actionId;
	public final GameSettings settings;
	public final OnlineGame game;
	public final Context context;

	public PlayerActionListener(int actionId, GameSettings settings, OnlineGame game, Context context)
	{
		this.actionId = actionId;
		this.settings = settings;
		this.game = game;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		String channel;

		if (actionId == StringResources.term_button_avatar)
		{
			String opponentName = ((GameSession) game).pendingOpponent.userName;
			boolean added = false;

			// An empty name or a name already listed ends the action, so each name triggers at
			// most one avatar complaint.
			if (!StringUtils.isEmpty(opponentName) && !settings.getAvatarBlackList().contains(opponentName))
			{
				Set<String> blackList = settings.getAvatarBlackList();
				blackList.add(opponentName);
				// commit writes the preference synchronously under AvatarBlackListKey.
				settings.prefs.edit().putStringSet("AvatarBlackListKey", blackList).commit();
				added = true;
			}

			if (!added) return;

			game.sendComplaint(ReportReason.Avatar);
			channel = "Avatar";
			// The fixed word "Avatar" is what appears as the chat notice.
			game.onChatMessage(channel);
		}
		else if (actionId == StringResources.term_button_chat)
		{
			// A false return from addToChatBlackList stops the action with no complaint and no
			// notice.
			if (!Helpers.addToChatBlackList(settings, ((GameSession) game).pendingOpponent.userName)) return;

			game.sendComplaint(ReportReason.Chat);
			channel = "Chat";
			game.onChatMessage(channel);
		}
		else if (actionId == StringResources.term_menu_block_player)
		{
			Context context = this.context;

			HistoryDialog.show(context, game.settings, game);
		}
		else if (actionId == StringResources.term_button_other)
		{
			Context context = this.context;

			// The body joins the invitation text and a reference to the app's package name, the
			// current date, the own name (taken from the online info's opponent field), the
			// opponent's name and a prompt to describe the problem.
			String body = ((GameSettings) AppContext.instance).getString(StringResources.term_text_try_app)
					+ "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n"
					+ "\nDate: " + DateUtils.currentDate()
					+ "\nMe: " + ((GameSettings) AppContext.instance).getOnlineInfo().opponent
					+ "\nOpponent: " + ((GameSession) game).pendingOpponent.userName
					+ "\nDescribe the problem: \n";
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			String subject = "Complaint";
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@mail.example" });
			i.putExtra(Intent.EXTRA_TEXT, body);
			// The chooser lets the user pick the sending app; subject and recipient are fixed.
			context.startActivity(Intent.createChooser(i, "Puzzle issue"));
		}
	}
}
