// Stand-in for b.b.k.v, a host of static helpers that a shrinker merged from several libraries. Its billing log
// events are BillingLogger.failureEvent/successEvent now; what is left are Google sign-in's
// GoogleSignIn.getLastSignedInAccount (a(Context)) and GoogleSignIn.getClient (a(Activity, options)), kept only
// for the calls that sit on one line with the Play Games and sign-in-options stand-ins, which are renamed apart.
package b.b.k;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class v {

	public static GoogleSignInAccount a(Context context) {
		return GoogleSignIn.getLastSignedInAccount(context);
	}

	public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
		return GoogleSignIn.getClient(activity, options);
	}
}
