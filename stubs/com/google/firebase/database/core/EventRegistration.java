// Stand-in for the Firebase Realtime Database EventRegistration: a listener at a path, told of
// the changes there on the main looper while it is registered.
package com.google.firebase.database.core;

import java.util.List;

public abstract class EventRegistration {
	public final Path path;
	public volatile boolean active = true;

	protected EventRegistration(Path path) {
		this.path = path;
	}

	/** The listener this registration carries (compared by identity on removal). */
	public abstract Object listener();

	/** Adds the events for the value at the path going from before to after; before is absent on registration. */
	public abstract void events(boolean registering, Object before, Object after, List<Runnable> out);
}
