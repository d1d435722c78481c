// Stand-in for the Play services tasks library: Task, which completes once, with a result or
// an exception, and runs the listeners added (before or after completion) on the main looper, in order.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private boolean complete;
	private T result;
	private Exception exception;
	private final List<Runnable> waiting = new ArrayList<Runnable>();

	/** A task that is already complete with the given result. */
	public static <T> Task<T> done(T result) {
		Task<T> task = new Task<T>();
		task.complete(result, null);
		return task;
	}

	/** A task that has already failed. */
	public static <T> Task<T> failed(Exception e) {
		Task<T> task = new Task<T>();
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

	public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception == null)
					listener.onSuccess(result);
			}
		});
		return this;
	}

	public Task<T> addOnFailureListener(final OnFailureListener listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception != null)
					listener.onFailure(exception);
			}
		});
		return this;
	}

	public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
		whenComplete(new Runnable() {
			public void run() {
				listener.onComplete(Task.this);
			}
		});
		return this;
	}

	/** The new task gets what the continuation returns, or fails with what it throws. */
	public Task continueWith(Continuation continuation) {
		return continueWithTask(Runnable::run, continuation);
	}

	/** As the app uses it (its continuation returns no task): continueWith, run on the executor. */
	public Task continueWithTask(final Executor executor, final Continuation continuation) {
		final Task<Object> next = new Task<Object>();
		whenComplete(new Runnable() {
			public void run() {
				executor.execute(new Runnable() {
					public void run() {
						try {
							next.complete(continuation.then(Task.this), null);
						} catch (Exception e) {
							next.complete(null, e);
						}
					}
				});
			}
		});
		return next;
	}

	/** Throws if the task failed or is not complete. */
	public synchronized T getResult() {
		if (!complete)
			throw new IllegalStateException("Task is not yet complete");
		if (exception != null)
			throw new RuntimeException(exception);
		return result;
	}

	public synchronized boolean isSuccessful() {
		return complete && exception == null;
	}

	public synchronized Exception getException() {
		return exception;
	}
}
