// Stand-in for the Play Billing library's BillingClient implementation: the state and parts that the app's
// inlined billing code reads. It binds no service itself; it is ready only once a service connected (state 2).
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
	/** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
	public int a = 0;
	public String b_4 = "stand-in";
	public final Receiver d = new Receiver();
	public Context e;
	public final Logger f = new Logger();
	public Object g;
	public p h;
	public ExecutorService y;

	public d_2(v params, Context context, i listener) {
		this.e = context.getApplicationContext();
	}

	@Override
	public boolean a() {
		return a == 2 && g != null && h != null;
	}

	/** Runs the task off the main thread; the timeout runs instead if the task has not ended in time. */
	public Future<?> a(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
		if (y == null)
			y = Executors.newSingleThreadExecutor();
		try {
			final Future<?> future = y.submit(task);
			handler.postDelayed(() -> {
				if (!future.isDone() && !future.isCancelled()) {
					future.cancel(true);
					onTimeout.run();
				}
			}, (long) (timeoutMillis * 0.95));
			return future;
		} catch (Exception ex) {
			return null;
		}
	}

	public Handler b() {
		return new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
	}

	/** The result for a call made while not connected. */
	public g c() {
		return (a == 0 || a == 3) ? q.l : q.j;
	}

	/** The purchases-updated receiver: c() registers it, b() unregisters it. */
	public static class Receiver {
		public boolean registered;

		public void b() {
			registered = false;
		}

		public void c() {
			registered = true;
		}
	}

	/** The billing event log. */
	public static class Logger {
		public void a(Object event) {
			Log.d("BillingLogger", String.valueOf(event));
		}
	}
}
