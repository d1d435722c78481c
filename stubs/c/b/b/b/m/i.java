// Stand-in for the Play services tasks library (obfuscated name of Task): completes once, with a result or
// an exception, and runs the listeners added (before or after completion) on the main looper, in order.
package c.b.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i<T> extends com.google.android.gms.tasks.Task<T> {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private boolean complete;
	private T result;
	private Exception exception;
	private final List<Runnable> waiting = new ArrayList<Runnable>();

	/** A task that is already complete with the given result. */
	public static <T> i<T> done(T result) {
		i<T> task = new i<T>();
		task.complete(result, null);
		return task;
	}

	/** A task that has already failed. */
	public static <T> i<T> failed(Exception e) {
		i<T> task = new i<T>();
		task.complete(null, e);
		return task;
	}

	protected void complete(T result, Exception e) {
		List<Runnable> run;
		synchronized (this) {
			if (complete)
				throw new IllegalStateException("Task is already complete");
			complete = true;
			this.result = result;
			this.exception = e;
			run = new ArrayList<Runnable>(waiting);
			waiting.clear();
		}
		for (Runnable r : run)
			main.post(r);
	}

	private void whenComplete(Runnable r) {
		synchronized (this) {
			if (!complete) {
				waiting.add(r);
				return;
			}
		}
		main.post(r);
	}

	/** addOnSuccessListener */
	public i<T> a(final g<? super T> listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception == null)
					listener.a(result);
			}
		});
		return this;
	}

	/** addOnFailureListener */
	public i<T> a(final f listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception != null)
					listener.onFailure(exception);
			}
		});
		return this;
	}

	/** addOnCompleteListener */
	public i<T> a(final e_2<T> listener) {
		whenComplete(new Runnable() {
			public void run() {
				listener.onComplete(i.this);
			}
		});
		return this;
	}

	/** continueWith: the new task gets what the continuation returns, or fails with what it throws. */
	public i a(b_2 continuation) {
		return b(Runnable::run, continuation);
	}

	/** continueWithTask, as the app uses it (its continuation returns no task): continueWith, run on the executor. */
	public i b(final Executor executor, final b_2 continuation) {
		final i<Object> next = new i<Object>();
		whenComplete(new Runnable() {
			public void run() {
				executor.execute(new Runnable() {
					public void run() {
						try {
							next.complete(continuation.then(i.this), null);
						} catch (Exception e) {
							next.complete(null, e);
						}
					}
				});
			}
		});
		return next;
	}

	/** getResult: throws if the task failed or is not complete. */
	public synchronized T b() {
		if (!complete)
			throw new IllegalStateException("Task is not yet complete");
		if (exception != null)
			throw new RuntimeException(exception);
		return result;
	}

	/** isSuccessful */
	public synchronized boolean c() {
		return complete && exception == null;
	}

	/** getException */
	public synchronized Exception d() {
		return exception;
	}
}
