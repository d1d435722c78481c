// Stand-in for Play services (obfuscated PendingResultUtil): turns a pending result into a task. The stand-in's
// pending results already hold the converted answer, so the converters are not needed.
package c.b.b.b.i.g;

public class h {
	public static <R> com.google.android.gms.tasks.Task<R> a(c.b.b.b.e.k.h<R> pending, Object... converters) {
		return pending.failure != null ? com.google.android.gms.tasks.Task.<R>failed(pending.failure) : com.google.android.gms.tasks.Task.done(pending.result);
	}
}
