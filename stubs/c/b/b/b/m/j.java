// Stand-in for the Play services tasks library (obfuscated name of TaskCompletionSource).
package c.b.b.b.m;

public class j<T> {
	public final i<T> a = new i<T>();

	/** Completes the task with its result. */
	public void a(T result) {
		a.complete(result, null);
	}

	/** Fails the task. */
	public void b(Exception e) {
		a.complete(null, e);
	}
}
