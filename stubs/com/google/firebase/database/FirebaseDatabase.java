// Stand-in for the Firebase Realtime Database FirebaseDatabase: one in-memory database per
// process, so every client of the process meets in it.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
	private static FirebaseDatabase instance;
	public Repo repo;

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null)
			instance = new FirebaseDatabase();
		return instance;
	}

	/** Makes the repository if there is none yet. */
	public synchronized void ensureRepo() {
		if (repo == null)
			repo = new Repo();
	}

	/** The reference to the root. */
	public DatabaseReference getReference() {
		ensureRepo();
		return new DatabaseReference(repo, new Path(""));
	}
}
