// Stand-in for the Firebase Realtime Database DatabaseReference: reads and writes at one path.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class DatabaseReference extends Query {
	public DatabaseReference(Repo repo, Path path) {
		super(repo, path);
	}

	/** One or more '/'-separated segments */
	public DatabaseReference child(String path) {
		return new DatabaseReference(repo, this.path.child(path));
	}

	/** Null deletes the value and every child under it. */
	public void setValue(Object value) {
		repo.set(path, value);
	}

	/** True when the handler did not abort. */
	public boolean runTransaction(Transaction.Handler handler) {
		return repo.transact(path, handler);
	}

	public String getKey() {
		return path.getBack();
	}

	/** A child with a new key, later keys sorting after earlier ones. */
	public DatabaseReference push() {
		return child(repo.newKey());
	}
}
