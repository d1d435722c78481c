// Stand-in for Firebase Storage (obfuscated listAll continuation): gathers the listed page into the lists and
// completes the source with all of it.
package c.b.d.r;

import java.util.List;
import java.util.concurrent.Executor;

public class m implements com.google.android.gms.tasks.Continuation {
	private final List<l> prefixes;
	private final List<l> items;
	private final com.google.android.gms.tasks.TaskCompletionSource<f> source;

	public m(l reference, List prefixes, List items, Executor executor, com.google.android.gms.tasks.TaskCompletionSource source) {
		this.prefixes = prefixes;
		this.items = items;
		this.source = source;
	}

	@Override
	public Object then(com.google.android.gms.tasks.Task task) {
		if (!task.isSuccessful()) {
			source.setException(task.getException());
			return null;
		}
		f page = (f) task.getResult();
		prefixes.addAll(page.b());
		items.addAll(page.a());
		source.setResult(new f(items, prefixes));
		return null;
	}
}
