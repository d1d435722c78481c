// Stand-in for the Firebase Realtime Database ValueEventRegistration: told the value at its path
// on registration and after each change.
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class ValueEventRegistration extends EventRegistration {
	public final ValueEventListener listener;

	public ValueEventRegistration(ValueEventListener listener, Path path) {
		super(path);
		this.listener = listener;
	}

	@Override
	public Object listener() {
		return listener;
	}

	@Override
	public void events(boolean registering, Object before, Object after, List<Runnable> out) {
		if (!registering && (after == null ? before == null : after.equals(before)))
			return;
		final DataSnapshot snapshot = new DataSnapshot(path.getBack(), after);
		out.add(new Runnable() {
			public void run() {
				if (active)
					listener.onDataChange(snapshot);
			}
		});
	}
}
