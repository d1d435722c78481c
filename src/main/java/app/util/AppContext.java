package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import app.prefs.PrefsUtils;

/**
 * The settings base: the one app-wide context object (game.dialog.GameSettings extends it). The
 * constructor makes it the static instance; prefs is the app's preferences file.
 */
public class AppContext {
	public static AppContext instance;
	public static boolean immersiveModeSupported = Build.VERSION.SDK_INT >= 19;
	public static boolean running, horizontal, trackEvents;

	public final Activity activity;
	public final Context context;
	public final Resources resources;
	public final SharedPreferences prefs;
	public final AudioManager audioManager;
	public final AccessibilityManager accessibilityManager;

	public AppContext(Activity activity) {
		instance = this;
		this.activity = activity;
		this.context = activity;
		this.resources = activity.getResources();
		this.prefs = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		this.accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
		horizontal = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public String getString(int resId) {
		return resources.getString(resId);
	}

	/** The string as written in the resources, HTML tags included (the strings keep them in CDATA). */
	public String getHtmlString(int resId) {
		return resources.getString(resId);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		PrefsUtils.put(prefs, key, value);
	}

	public int getLaunchCount() {
		return prefs.getInt("LaunchCount", 0);
	}

	public boolean isActivated() {
		return prefs.getBoolean("AppUnlocked", false);
	}

	/** Asked before the review prompt: only while the app was neither rated nor reviewed. */
	public boolean isEligible() {
		return !prefs.getBoolean("IsAppRatedOrReviewed", false);
	}

	public boolean isOnlineEnabled() {
		return true;
	}

	/** The Bluetooth device picked in the device list; the list marks it next time. */
	public void onDeviceSelected(String address) {
		PrefsUtils.put(prefs, "BtAddressKey", address);
	}
}
