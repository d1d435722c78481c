// Stand-in for Play services auth: the Google account a sign-in gave.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
	public final String id;
	public final String name;
	public final String email;
	/** Whether the account was signed in for Play Games. */
	public final boolean games;

	public GoogleSignInAccount(String id, String name, String email, boolean games) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.games = games;
	}
}
