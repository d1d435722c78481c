package app.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Runs Callbacks on the UI thread after a delay. An instance is a countdown or a ticker: while
 * active (running) it calls listener.onResult(this) once `duration` ms after it was set active
 * (again every `duration` ms when `repeating`), or, with no duration, every `intervalMillis` ms.
 */
public class Countdown implements Runnable {
	public long duration = 0L;
	public long intervalMillis = 1000L;
	public boolean repeating = false;
	public Callback listener = null;
	public boolean running = false;
	public final Handler handler;

	public Countdown(Activity activity) {
		this.handler = new Handler(activity.getMainLooper());
	}

	// A countdown of duration ms that is already running.
	public static Countdown create(Activity activity, long duration, Callback listener) {
		Countdown countdown = new Countdown(activity);
		countdown.duration = duration;
		countdown.listener = listener;
		countdown.start();
		return countdown;
	}

	// Calls callback.onResult(null) on the UI thread after delay ms.
	public static void postDelayed(Activity activity, long delay, final Callback callback) {
		new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				callback.onResult(null);
			}
		}, delay);
	}

	public void start() {
		setActive(true);
	}

	// Stops any wait; setting it active again starts the wait from the beginning.
	public void setActive(boolean active) {
		handler.removeCallbacks(this);
		running = active;
		if (active) handler.postDelayed(this, delay());
	}

	private long delay() {
		return duration > 0 ? duration : intervalMillis;
	}

	@Override
	public void run() {
		if (!running) return;
		// Re-armed before the listener runs, so that the listener can stop it.
		if (duration <= 0 || repeating) handler.postDelayed(this, delay());
		else running = false;
		if (listener != null) listener.onResult(this);
	}
}
