// Stand-in for the Firebase Realtime Database (obfuscated Path): the '/'-separated keys from the root.
package c.b.d.k.w;

import c.b.d.k.w.z0.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class m {
	public final List<String> keys;

	public m(String path) {
		List<String> list = new ArrayList<String>();
		for (String key : path.split("/"))
			if (!key.isEmpty()) {
				o.c(key);
				list.add(key);
			}
		keys = Collections.unmodifiableList(list);
	}

	private m(List<String> keys) {
		this.keys = keys;
	}

	/** child */
	public m a(String path) {
		List<String> list = new ArrayList<String>(keys);
		list.addAll(new m(path).keys);
		return new m(Collections.unmodifiableList(list));
	}

	/** The last key, null at the root. */
	public String b() {
		return keys.isEmpty() ? null : keys.get(keys.size() - 1);
	}

	/** Whether one path lies at or under the other. */
	public boolean related(m other) {
		int n = Math.min(keys.size(), other.keys.size());
		return keys.subList(0, n).equals(other.keys.subList(0, n));
	}
}
