package app.avatar;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.online.game.OnlineGame;

/**
 * The avatar helpers of the online dialogs; the bodies are the app's helpers folded into c.b.b.b.e.q.a_2.
 */
public class BitmapUtils {
	/** Whether the player signed in as a guest, who shows the mask instead of an own avatar. */
	public static boolean hasAvatar(OnlineGame game) {
		return c.b.b.b.e.q.a_2.a(game);
	}

	public static void showAvatar(OnlineGame game, ImageView view, Bitmap avatar) {
		c.b.b.b.e.q.a_2.a(game, view, avatar);
	}

	public static Bitmap decodeAvatar(byte[] data) {
		return c.b.b.b.e.q.a_2.a(data);
	}
}
