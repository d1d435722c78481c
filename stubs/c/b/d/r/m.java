// Stand-in for Firebase Storage (obfuscated listAll continuation): gathers the listed page into the lists and
// completes the source with all of it.
package c.b.d.r;

import java.util.List;
import java.util.concurrent.Executor;

public class m implements c.b.b.b.m.b_2 {
	private final List<l> prefixes;
	private final List<l> items;
	private final c.b.b.b.m.j<f> source;

	public m(l reference, List prefixes, List items, Executor executor, c.b.b.b.m.j source) {
		this.prefixes = prefixes;
		this.items = items;
		this.source = source;
	}

	@Override
	public Object then(c.b.b.b.m.i task) {
		if (!task.c()) {
			source.b(task.d());
			return null;
		}
		f page = (f) task.b();
		prefixes.addAll(page.b());
		items.addAll(page.a());
		source.a(new f(items, prefixes));
		return null;
	}
}
