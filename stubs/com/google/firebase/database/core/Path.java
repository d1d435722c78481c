// Stand-in for the Firebase Realtime Database Path: the '/'-separated keys from the root.
package com.google.firebase.database.core;

import com.google.firebase.database.core.utilities.Validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Path {
	public final List<String> keys;

	public Path(String path) {
		List<String> list = new ArrayList<String>();
		for (String key : path.split("/"))
			if (!key.isEmpty()) {
				Validation.validateKey(key);
				list.add(key);
			}
		keys = Collections.unmodifiableList(list);
	}

	private Path(List<String> keys) {
		this.keys = keys;
	}

	public Path child(String path) {
		List<String> list = new ArrayList<String>(keys);
		list.addAll(new Path(path).keys);
		return new Path(Collections.unmodifiableList(list));
	}

	/** The last key, null at the root. */
	public String getBack() {
		return keys.isEmpty() ? null : keys.get(keys.size() - 1);
	}

	/** Whether one path lies at or under the other. */
	public boolean related(Path other) {
		int n = Math.min(keys.size(), other.keys.size());
		return keys.subList(0, n).equals(other.keys.subList(0, n));
	}
}
