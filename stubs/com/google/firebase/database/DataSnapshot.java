// Stand-in for the Firebase Realtime Database DataSnapshot: an immutable copy of the value at a
// key, taken when the event happened. Values are String, Long or a Map of children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
	private final String key;
	private final Object value;

	public DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	public DataSnapshot child(String name) {
		return new DataSnapshot(name, value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
	}

	/** In the order they were added. */
	public Iterable<DataSnapshot> getChildren() {
		if (!(value instanceof Map))
			return Collections.<DataSnapshot>emptyList();
		List<DataSnapshot> list = new ArrayList<DataSnapshot>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
			list.add(new DataSnapshot((String) e.getKey(), e.getValue()));
		return list;
	}
}
