package app.util;

// A length of time in milliseconds, kept as a mutable value (standings add to it in place).
public class Time {
	public long value;

	public Time(long value) {
		this.value = value;
	}

	// "m:ss", or "h:mm:ss" from one hour on.
	@Override
	public String toString() {
		long s = value / 1000L;
		if (s >= 3600L) return String.format("%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
		return String.format("%d:%02d", s / 60L, s % 60L);
	}
}
