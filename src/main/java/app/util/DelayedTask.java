package app.util;

// A piece of work kept to be run later.
public class DelayedTask {
	public final Runnable task;

	public DelayedTask(Runnable task) {
		this.task = task;
	}
}
