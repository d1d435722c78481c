// Stand-in for the Firebase Realtime Database (obfuscated Validation).
package c.b.d.k.w.z0;

import c.b.d.k.d;

public class o {
	/** Checks a path given to getReference. */
	public static void b(String path) {
		for (String key : path.split("/"))
			c(key);
	}

	/** Keys may not hold '.', '#', '$', '[' or ']'. */
	public static void c(String key) {
		if (key.matches(".*[.#$\\[\\]].*"))
			throw new d("Invalid Firebase Database path: " + key);
	}
}
