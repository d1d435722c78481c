package app.online.game.players;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.account.GameSession;
import app.online.game.OnlineGame;
import app.online.game.UserProfile;
import app.ui.menu.ItemCheckListener;
import app.ui.menu.MenuDialog;
import app.util.Helpers;
import game.dialog.GameSettings;

/**
 * The chat settings of the chat dialog: not being matched with hidden players, hiding the last opponent from the
 * chat, and the chat black list (a tap on a name shows that player again). Chat on or off is in the game menu.
 */
public class ChatSettingsDialog {
	public static void show(Context context, final GameSettings settings, OnlineGame game) {
		final MenuDialog menu = new MenuDialog(context);
		((TextView) menu.findViewById(R.id.title)).setText(R.string.online_chat_black_list);
		menu.setDescription(context.getString(R.string.online_tap_to_remove));

		final boolean noMatches = settings.ignorePlayersFromBlackList();
		menu.addTextButton(context.getString(noMatches ? R.string.online_on : R.string.online_off) + " "
				+ context.getString(R.string.online_dont_play_black_list));

		UserProfile opponent = ((GameSession) game).pendingOpponent;
		final String hide = opponent == null || settings.isPlayerIgnored(opponent.userName) ? null : opponent.userName;
		if (hide != null)
			menu.addTextButton(context.getString(R.string.online_hide_in_chat) + " " + hide);

		final List<String> hidden = new ArrayList<String>(settings.getChatBlackList());
		for (String name : hidden)
			menu.addTextButton(name);

		final int first = hide != null ? 2 : 1;
		menu.showWithCancelListener(new ItemCheckListener() {
			public boolean onButtonCheck(int index, int id) {
				if (index == 0) {
					settings.prefs.edit().putBoolean("ignorePlayersFromBlackList", !noMatches).commit();
				} else if (index < first) {
					Helpers.addToChatBlackList(settings, hide);
				} else {
					Set<String> names = new HashSet<String>(hidden);
					names.remove(hidden.get(index - first));
					settings.prefs.edit().putStringSet("ChatBlackListKey", names).commit();
				}
				return true;
			}
		});
	}
}
