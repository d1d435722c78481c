// Stand-in for the Firebase Realtime Database Query: listens at one path.
package com.google.firebase.database;

import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;

public class Query {
	public final Repo repo;
	public final Path path;

	public Query(Repo repo, Path path) {
		this.repo = repo;
		this.path = path;
	}

	public Path getPath() {
		return path;
	}

	public void addEventRegistration(EventRegistration registration) {
		repo.add(registration);
	}

	public void removeEventListener(ChildEventListener listener) {
		repo.remove(listener);
	}

	public void addValueEventListener(ValueEventListener listener) {
		repo.add(new ValueEventRegistration(listener, path));
	}

	public void removeEventListener(ValueEventListener listener) {
		repo.remove(listener);
	}
}
