// Stand-in for b.b.k.v, a host of static helpers that a shrinker merged from several libraries: the Play Billing
// library's log events (a(reason, type, result), k(type)) and Google sign-in's GoogleSignIn.getLastSignedInAccount
// (a(Context)) and GoogleSignIn.getClient (a(Activity, options)), answered by the sign-in stand-in.
package b.b.k;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class v {

	/** A billing log event: why (reason), which call (type) and its result. */
	public static Object a(int reason, int type, c.a.a.a.g result) {
		return "billing event " + type + " failed, reason " + reason + ": " + result;
	}

	/** A billing log event for a call that succeeded. */
	public static Object k(int type) {
		return "billing event " + type + " succeeded";
	}

	public static GoogleSignInAccount a(Context context) {
		return GoogleSignInClient.lastSignedIn;
	}

	public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity, options);
	}
}
