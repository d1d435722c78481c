// Stand-in for the Firebase Realtime Database (obfuscated DataSnapshot): an immutable copy of the value at a
// key, taken when the event happened. Values are String, Long or a Map of children.
package c.b.d.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class a_2 {
	private final String key;
	private final Object value;

	public a_2(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	/** getValue */
	public Object b() {
		return value;
	}

	/** getKey */
	public String c() {
		return key;
	}

	/** child */
	public a_2 a(String name) {
		return new a_2(name, value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
	}

	/** getChildren, in the order they were added */
	public Iterable<a_2> d() {
		if (!(value instanceof Map))
			return Collections.<a_2>emptyList();
		List<a_2> list = new ArrayList<a_2>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
			list.add(new a_2((String) e.getKey(), e.getValue()));
		return list;
	}
}
