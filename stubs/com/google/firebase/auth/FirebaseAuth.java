// Stand-in for Firebase Auth, with no server: an anonymous sign-in makes a user with a new random id, and a
// sign-in with a Google account makes the user of that account's id and name. One per process.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.UUID;

public class FirebaseAuth {
	private static FirebaseAuth instance;
	private FirebaseUser user;

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null)
			instance = new FirebaseAuth();
		return instance;
	}

	/** getCurrentUser */
	public synchronized FirebaseUser a() {
		return user;
	}

	/** signInAnonymously */
	public synchronized com.google.android.gms.tasks.Task<FirebaseUser> b() {
		user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null, null, true);
		return com.google.android.gms.tasks.Task.done(user);
	}

	/** signInWithCredential, for a Google account */
	public synchronized com.google.android.gms.tasks.Task<FirebaseUser> a(GoogleSignInAccount account) {
		user = new FirebaseUser(account.id, account.name, account.email, false);
		return com.google.android.gms.tasks.Task.done(user);
	}

	/** signOut */
	public synchronized void c() {
		user = null;
	}
}
