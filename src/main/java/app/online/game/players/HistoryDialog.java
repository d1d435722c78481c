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
import app.online.game.StringResources;
import app.online.game.UserProfile;
import app.ui.menu.ItemCheckListener;
import app.ui.menu.MenuDialog;
import game.dialog.GameSettings;

/**
 * The blocked players: blocking the last opponent (a blocked player is left at once when matched again, see
 * OnlineGame.checkBlacklisted), and the list of blocked players (a tap on a name unblocks that player).
 */
public class HistoryDialog {
	public static void show(Context context, final GameSettings settings, OnlineGame game) {
		final MenuDialog menu = new MenuDialog(context);
		((TextView) menu.findViewById(R.id.title)).setText(StringResources.term_setting_blocked_players);
		menu.setDescription(context.getString(R.string.online_tap_to_remove));

		UserProfile opponent = ((GameSession) game).pendingOpponent;
		final String block = opponent == null || settings.isPlayerBlocked(opponent.userName, false) ? null : opponent.userName;
		if (block != null)
			menu.addTextButton(context.getString(R.string.online_block) + " " + block);

		final List<String> blocked = new ArrayList<String>(settings.getVisibleBlockedPlayers());
		for (String name : blocked)
			menu.addTextButton(name);

		final int first = block != null ? 1 : 0;
		menu.showWithCancelListener(new ItemCheckListener() {
			public boolean onButtonCheck(int index, int id) {
				if (index < first) {
					settings.addVisibleBlockedPlayer(block);
				} else {
					Set<String> names = new HashSet<String>(blocked);
					names.remove(blocked.get(index - first));
					settings.prefs.edit().putStringSet("VisibleBlockedPlayersListKey", names).commit();
				}
				return true;
			}
		});
	}
}
