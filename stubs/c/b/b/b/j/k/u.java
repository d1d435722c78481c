// Stand-in for the Play Billing library's internal logger (obfuscated c.b.b.b.j.k.u): writes to android.util.Log.
package c.b.b.b.j.k;

import android.util.Log;

public class u {
	public static void a(String tag, String message) {
		Log.v(tag, message);
	}

	public static void a(String tag, String message, Throwable error) {
		Log.w(tag, message, error);
	}

	public static void b(String tag, String message) {
		Log.w(tag, message);
	}
}
