package app.util;

// Told when something the caller waits for is done, with what it gives.
public interface Callback {
	void onResult(Object result);
}
