package app.avatar;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.online.game.OnlineGame;
import app.util.Helpers;

/**
 * The avatar helpers of the online dialogs; the bodies are in app.util.Helpers.
 */
public class BitmapUtils {
	/** Whether the player signed in as a guest, who shows the mask instead of an own avatar. */
	public static boolean isGuest(OnlineGame game) {
		return Helpers.isGuest(game);
	}

	public static void showAvatar(OnlineGame game, ImageView view, Bitmap avatar) {
		Helpers.showAvatar(game, view, avatar);
	}

	public static Bitmap decodeAvatar(byte[] data) {
		return Helpers.decodeBitmap(data);
	}
}
