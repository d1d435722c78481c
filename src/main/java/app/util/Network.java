package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Connectivity, and the device-level options kept in the "Preferences" file.
public class Network {
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
	}

	// The immersive-mode option of the settings dialog (on unless turned off).
	public static boolean isImmersiveModeEnabled(Context context) {
		return preferences(context).getBoolean("KEY_IMMERSIVE_MODE", true);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return preferences(context).getBoolean(key, defaultValue);
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
