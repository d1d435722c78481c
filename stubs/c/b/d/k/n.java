// Stand-in for the Firebase Realtime Database (obfuscated Query): listens at one path.
package c.b.d.k;

import c.b.d.k.w.j;
import c.b.d.k.w.m;
import c.b.d.k.w.r;
import c.b.d.k.w.s;

public class n {
	public final r a;
	public final m b;

	public n(r repo, m path) {
		this.a = repo;
		this.b = path;
	}

	/** The query's spec: here its path. */
	public m a() {
		return b;
	}

	/** Adds an event registration. */
	public void a(j registration) {
		a.add(registration);
	}

	/** removeEventListener (child listener) */
	public void a(c.b.d.k.a listener) {
		a.remove(listener);
	}

	/** addValueEventListener */
	public void a(o listener) {
		a.add(new s(listener, b));
	}

	/** removeEventListener (value listener) */
	public void b(o listener) {
		a.remove(listener);
	}
}
