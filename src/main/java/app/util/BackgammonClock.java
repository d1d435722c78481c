package app.util;

// The app's time source: the device clock.
public class BackgammonClock {
	private static final BackgammonClock instance = new BackgammonClock();

	public static BackgammonClock getInstance() {
		return instance;
	}

	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	// Whether the time can be read; the device clock always can.
	public boolean isReachable() {
		return true;
	}
}
