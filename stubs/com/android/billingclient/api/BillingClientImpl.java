// Stand-in for the Play Billing library's BillingClient implementation, BillingClientImpl:
// the state and parts that the app's inlined billing code reads. It binds no service itself; it is ready only once
// a service connected (state 2).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
	/** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
	public int clientState = 0;
	public String qualifiedVersion = "stand-in";
	public final BillingBroadcastManager broadcastManager = new BillingBroadcastManager();
	public Context applicationContext;
	public final Logger logger = new Logger();
	public Object service;
	public BillingServiceConnection serviceConnection;
	public ExecutorService executorService;

	public BillingClientImpl(BillingClientParams params, Context context, PurchasesUpdatedListener listener) {
		this.applicationContext = context.getApplicationContext();
	}

	@Override
	public boolean isReady() {
		return clientState == 2 && service != null && serviceConnection != null;
	}

	/** Runs the task off the main thread; the timeout runs instead if the task has not ended in time. */
	public Future<?> executeAsync(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
		if (executorService == null)
			executorService = Executors.newSingleThreadExecutor();
		try {
			final Future<?> future = executorService.submit(task);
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

	/** A handler on the calling thread's looper, or on the main looper where the thread has none. */
	public Handler callbackHandler() {
		return new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
	}

	/** The result for a call that could not be queued: disconnected while not connected, else an internal error. */
	public BillingResult failedCallResult() {
		return (clientState == 0 || clientState == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
	}

	/** The purchases-updated receiver: registerReceiver() registers it, destroy() unregisters it. */
	public static class BillingBroadcastManager {
		public boolean registered;

		public void destroy() {
			registered = false;
		}

		public void registerReceiver() {
			registered = true;
		}
	}

	/** The billing event log. */
	public static class Logger {
		public void log(Object event) {
			Log.d("BillingLogger", String.valueOf(event));
		}
	}
}
