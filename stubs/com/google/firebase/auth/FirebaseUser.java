// Stand-in for Firebase Auth: the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
	public final String uid;
	public final String name;
	public final String email;
	public final boolean anonymous;

	public FirebaseUser(String uid, String name, String email, boolean anonymous) {
		this.uid = uid;
		this.name = name;
		this.email = email;
		this.anonymous = anonymous;
	}
}
