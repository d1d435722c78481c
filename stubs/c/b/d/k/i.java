// Stand-in for the Firebase Realtime Database (obfuscated FirebaseDatabase): one in-memory database per
// process, so every client of the process meets in it.
package c.b.d.k;

import c.b.d.k.w.m;
import c.b.d.k.w.r;

public class i {
	private static i instance;
	public r c_4;

	/** getInstance */
	public static synchronized i c() {
		if (instance == null)
			instance = new i();
		return instance;
	}

	/** Makes the repository if there is none yet. */
	public synchronized void a() {
		if (c_4 == null)
			c_4 = new r();
	}

	/** getReference to the root */
	public f b() {
		a();
		return new f(c_4, new m(""));
	}
}
