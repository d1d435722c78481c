// Stand-in for Play services auth's static GoogleSignIn: the last signed-in account and the sign-in client, answered
// by the sign-in stand-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return GoogleSignInClient.lastSignedIn;
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity, options);
	}
}
