package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import app.account.SignInController;
import app.online.game.OnlineGame;
import game.dialog.CheckerStackBase;
import game.dialog.GameSettings;

import java.util.HashSet;
import java.util.Set;

// The app's own static helpers.
public class Helpers {
	// dp to pixels on the context's display.
	public static float dpToPx(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	// dp to whole pixels on the device display.
	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	// The category of a "category\name" label (the text before the last '\'), null when it has none.
	public static String categoryOf(String label) {
		int i = label == null ? -1 : label.lastIndexOf('\\');
		return i < 0 ? null : label.substring(0, i);
	}

	// The name of a "category\name" label (the text after the last '\'), the whole label when it has
	// no category.
	public static String nameOf(String label) {
		return label == null ? null : label.substring(label.lastIndexOf('\\') + 1);
	}

	// Whether a saved game is filed under a category.
	public static boolean hasCategory(CheckerStackBase game) {
		return !StringUtils.isEmpty(categoryOf(game.event));
	}

	// A stored position, as written to the "ComposedGamePosition" preference.
	public static Object decodePosition(String serialized) throws Exception {
		return CheckerStackBase.decode(serialized);
	}


	public static Bitmap decodeBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	// A new width x height bitmap of the centred square of the source (the source can be recycled).
	public static Bitmap cropSquare(Bitmap source, int width, int height) {
		int size = Math.min(source.getWidth(), source.getHeight());
		int left = (source.getWidth() - size) / 2, top = (source.getHeight() - size) / 2;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(source, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	// Whether the player is signed in as a guest, who shows the mask instead of an own avatar.
	public static boolean isGuest(OnlineGame game) {
		return game.activity.getSignInMethod() == SignInController.SignInMethod.Anonymous;
	}

	public static void showAvatar(OnlineGame game, ImageView view, Bitmap avatar) {
		view.setImageDrawable(new BitmapDrawable(view.getResources(), avatar));
	}

	public static void showToast(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	// Adds the player to the chat black list; true only when the name was not on it yet.
	public static boolean addToChatBlackList(GameSettings settings, String userName) {
		if (StringUtils.isEmpty(userName)) return false;
		Set<String> blackList = new HashSet<String>(settings.getChatBlackList());
		if (!blackList.add(userName)) return false;
		settings.prefs.edit().putStringSet("ChatBlackListKey", blackList).commit();
		return true;
	}
}
