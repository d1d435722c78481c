// Stand-in for the Firebase Realtime Database (obfuscated ChildEventRegistration): existing children are told
// as added first, then each removal, addition and change of a direct child.
package c.b.d.k.w;

import c.b.d.k.a;
import c.b.d.k.a_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class b_2 extends j {
	public final a listener;

	/** repo: the query's own, which adds this registration to itself; not kept. */
	public b_2(r repo, a listener, m spec) {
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
				final a_2 child = new a_2((String) e.getKey(), e.getValue());
				out.add(new Runnable() {
					public void run() {
						if (active)
							listener.onMessage(child);
					}
				});
			}
		String previous = null;
		for (Map.Entry<?, ?> e : now.entrySet()) {
			final a_2 child = new a_2((String) e.getKey(), e.getValue());
			final String prev = previous;
			previous = child.c();
			final boolean added = !old.containsKey(e.getKey());
			if (!added && e.getValue().equals(old.get(e.getKey())))
				continue;
			out.add(new Runnable() {
				public void run() {
					if (!active)
						return;
					if (added)
						listener.onMessageText(child, prev);
					else
						listener.onMessageFailed(child, prev);
				}
			});
		}
	}
}
