/*
 * Saves a private room key typed into a dialog and shows the stored key as the menu item's
 * description.
 */
package app.online.game;

import app.util.InputCallback;
import app.util.StringUtils;
import app.ui.menu.MenuDialog;

public class RoomKeySubmitter implements InputCallback
{
	public final OnlineGame game;
	public final MenuDialog listener;

	public RoomKeySubmitter(final OnlineGame game, MenuDialog listener)
	{
		this.game = game;
		this.listener = listener;
	}

	@Override
	public void onInput(final String roomKey)
	{
		if (roomKey == null) return;

		String newKey = roomKey;

		// Only one leading space is removed: "  abc" becomes " abc".
		if (newKey.startsWith(" "))
		{
			newKey = newKey.substring(1);
		}

		newKey = StringUtils.trimEnd(newKey, " ");

		// Blank input leaves the stored key unchanged.
		if (StringUtils.isEmpty(newKey)) return;

		game.settings.prefs.edit().putString("PrivateRoomKey", newKey).commit();
		// The description is read back from settings, so it shows whatever getPrivateRoomKey
		// returns.
		listener.setDescription(game.settings.getPrivateRoomKey());
	}
}
