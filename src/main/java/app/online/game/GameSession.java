/*
 * Base for session objects: holds the user id, settings, activity and remote move handler, with
 * active starting true. getSignedInAccount delegates to activity, so activity must be set before
 * it is called.
 */
package app.online.game;

import app.zalnovio.ui.RemoteMoveHandler;
import game.dialog.GameSettings;

public abstract class GameSession implements Refreshable
{
	public String userId = null;
	public boolean active = true;
	public GameSettings settings = null;
	public GameActivity activity = null;
	public RemoteMoveHandler client = null;
	public Marker state = null;

	public boolean hasUserId()
	{
		return userId != null;
	}

	public UserInfo getSignedInAccount()
	{
		return activity.getSignedInAccount();
	}

	public abstract UserProfile getLocalPlayer();
}
