package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// Preference writes and the string building the app does around them.
public class PrefsUtils {
	public static void put(SharedPreferences prefs, String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static void put(SharedPreferences prefs, String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	// Writes to the app's preferences file, the one AppContext.prefs reads.
	public static void save(Context context, String key, String value) {
		put(context.getSharedPreferences("Preferences", Context.MODE_PRIVATE), key, value);
	}

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}

	public static String join(String a, String b, String c) {
		return a + b + c;
	}

	public static String appendLine(String text, String end) {
		return text + end;
	}
}
