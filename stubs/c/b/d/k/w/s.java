// Stand-in for the Firebase Realtime Database (obfuscated ValueEventRegistration): told the value at its path
// on registration and after each change.
package c.b.d.k.w;

import c.b.d.k.a_2;
import c.b.d.k.o;

import java.util.List;

public class s extends j {
	public final o listener;

	public s(o listener, m path) {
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
		final a_2 snapshot = new a_2(path.b(), after);
		out.add(new Runnable() {
			public void run() {
				if (active)
					listener.onDataChange(snapshot);
			}
		});
	}
}
