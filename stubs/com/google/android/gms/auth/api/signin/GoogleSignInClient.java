// Stand-in for Play services auth (the client GoogleSignIn.getClient gives). No Google service is reached:
// the sign-in intent stands for the account picker, and the result Intent that comes back to the activity
// (any Intent; a test hands the sign-in intent back) signs in the one local account. Its id, name and e-mail
// come from the system properties "signin.account.id", "signin.account.name" and "signin.account.email"
// (defaults "local-player", "Local Player", none). A null result (cancelled) fails.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
	public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
	public static final String EXTRA_GAMES = "games";
	/** The last account signed in (GoogleSignIn.getLastSignedInAccount), null before any. */
	public static GoogleSignInAccount lastSignedIn;

	public final GoogleSignInOptions options;

	public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
		this.options = options;
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION).putExtra(EXTRA_GAMES, options.games);
	}

	/** The local account, for the sign-in whose result this is. */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent result) {
		if (result == null)
			return Task.failed(new Exception("Sign-in cancelled"));
		String email = System.getProperty("signin.account.email");
		lastSignedIn = new GoogleSignInAccount(System.getProperty("signin.account.id", "local-player"),
				System.getProperty("signin.account.name", "Local Player"), email,
				result.getBooleanExtra(EXTRA_GAMES, false));
		return Task.done(lastSignedIn);
	}
}
