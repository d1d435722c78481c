// Stand-in for the Play services tasks library: TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
	public final Task<T> task = new Task<T>();

	/** Completes the task with its result. */
	public void setResult(T result) {
		task.complete(result, null);
	}

	/** Fails the task. */
	public void setException(Exception e) {
		task.complete(null, e);
	}
}
