// Stand-in for b.b.k.v, a host of static helpers that a shrinker merged from several libraries (its Play Billing
// log events are BillingLogger.failureEvent/successEvent now): Google sign-in's GoogleSignIn.getLastSignedInAccount
// (a(Context)) and GoogleSignIn.getClient (a(Activity, options)), answered by the sign-in stand-in.
package b.b.k;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class v {

	public static GoogleSignInAccount a(Context context) {
		return GoogleSignInClient.lastSignedIn;
	}

	public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity, options);
	}
}
