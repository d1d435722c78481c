// Stand-in for Firebase Storage (obfuscated StorageTaskScheduler): runs storage work on the main looper.
package c.b.d.r;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class c0 {
	public static final c0 a = new c0();

	private final Executor executor = new Executor() {
		public void execute(Runnable command) {
			new Handler(Looper.getMainLooper()).post(command);
		}
	};

	public Executor a() {
		return executor;
	}

	public void b(Runnable work) {
		executor.execute(work);
	}
}
