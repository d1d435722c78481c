package app.util;

// A length of time in milliseconds.
public class TimeSpan {
	public final long millis;

	public TimeSpan(long millis) {
		this.millis = millis;
	}

	// Whole seconds, rounded toward zero.
	public int seconds() {
		return (int) (millis / 1000L);
	}
}
