// Stand-in for the Firebase Realtime Database (obfuscated DatabaseReference): reads and writes at one path.
package c.b.d.k;

import c.b.d.k.w.m;
import c.b.d.k.w.r;

public class f extends n {
	public f(r repo, m path) {
		super(repo, path);
	}

	/** child: one or more '/'-separated segments */
	public f a(String path) {
		return new f(a, b.a(path));
	}

	/** setValue: null deletes the value and every child under it. */
	public void a(Object value) {
		a.set(b, value);
	}

	/** runTransaction: true when the handler did not abort. */
	public boolean a(q handler) {
		return a.transact(b, handler);
	}

	/** getKey */
	public String c() {
		return b.b();
	}

	/** push: a child with a new key, later keys sorting after earlier ones. */
	public f d() {
		return a(a.newKey());
	}
}
