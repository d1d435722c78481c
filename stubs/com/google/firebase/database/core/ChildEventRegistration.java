// Stand-in for the Firebase Realtime Database ChildEventRegistration: existing children are told
// as added first, then each removal, addition and change of a direct child.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChildEventRegistration extends EventRegistration {
	public final ChildEventListener listener;

	/** repo: the query's own, which adds this registration to itself; not kept. */
	public ChildEventRegistration(Repo repo, ChildEventListener listener, Path spec) {
		super(spec);
		this.listener = listener;
	}

	@Override
	public Object listener() {
		return listener;
	}

	@Override
	public void events(boolean registering, Object before, Object after, List<Runnable> out) {
		Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
		Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
		for (Map.Entry<?, ?> e : old.entrySet())
			if (!now.containsKey(e.getKey())) {
				final DataSnapshot child = new DataSnapshot((String) e.getKey(), e.getValue());
				out.add(new Runnable() {
					public void run() {
						if (active)
							listener.onChildRemoved(child);
					}
				});
			}
		String previous = null;
		for (Map.Entry<?, ?> e : now.entrySet()) {
			final DataSnapshot child = new DataSnapshot((String) e.getKey(), e.getValue());
			final String prev = previous;
			previous = child.getKey();
			final boolean added = !old.containsKey(e.getKey());
			if (!added && e.getValue().equals(old.get(e.getKey())))
				continue;
			out.add(new Runnable() {
				public void run() {
					if (!active)
						return;
					if (added)
						listener.onChildAdded(child, prev);
					else
						listener.onChildChanged(child, prev);
				}
			});
		}
	}
}
