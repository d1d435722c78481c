// Stand-in for Firebase Storage StorageTaskScheduler: runs storage work on the main looper.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class StorageTaskScheduler {
	public static final StorageTaskScheduler INSTANCE = new StorageTaskScheduler();

	private final Executor executor = new Executor() {
		public void execute(Runnable command) {
			new Handler(Looper.getMainLooper()).post(command);
		}
	};

	public Executor getCommandPoolExecutor() {
		return executor;
	}

	public void scheduleCommand(Runnable work) {
		executor.execute(work);
	}
}
