// Stand-in for Firebase Storage (obfuscated ListResult).
package c.b.d.r;

import java.util.List;

public class f {
	private final List<l> items;
	private final List<l> prefixes;

	public f(List<l> items, List<l> prefixes) {
		this.items = items;
		this.prefixes = prefixes;
	}

	/** getItems */
	public List<l> a() {
		return items;
	}

	/** getPrefixes */
	public List<l> b() {
		return prefixes;
	}
}
