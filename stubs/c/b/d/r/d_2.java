// Stand-in for Firebase Storage (obfuscated FirebaseStorage): one in-memory store of files by path, per process.
package c.b.d.r;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
	private static d_2 instance;
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

	/** getInstance */
	public static synchronized d_2 b() {
		if (instance == null)
			instance = new d_2();
		return instance;
	}

	/** getReference */
	public l a(String path) {
		return new l(this, path);
	}
}
