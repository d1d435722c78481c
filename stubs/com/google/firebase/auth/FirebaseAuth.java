// Stand-in for Firebase Auth, with no server: an anonymous sign-in makes a user with a new random id, and a
// sign-in with a Google account makes the user of that account's id and name. One per process.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseAuth {
	private static FirebaseAuth instance;
	private FirebaseUser user;

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null)
			instance = new FirebaseAuth();
		return instance;
	}

	public synchronized FirebaseUser getCurrentUser() {
		return user;
	}

	public synchronized Task<FirebaseUser> signInAnonymously() {
		user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null, null, true);
		return Task.done(user);
	}

	/** For a Google account */
	public synchronized Task<FirebaseUser> signInWithCredential(GoogleSignInAccount account) {
		user = new FirebaseUser(account.id, account.name, account.email, false);
		return Task.done(user);
	}

	public synchronized void signOut() {
		user = null;
	}
}
