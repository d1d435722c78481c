package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// A point in time (milliseconds since the epoch) with its calendar day and month.
public class Clock {
	public final long millis;

	public Clock(long millis) {
		this.millis = millis;
	}

	public static Clock now() {
		return new Clock(BackgammonClock.getInstance().currentTimeMillis());
	}

	public long getMillis() {
		return millis;
	}

	// Day of the month, 1 to 31.
	public int getDay() {
		return calendar().get(Calendar.DAY_OF_MONTH);
	}

	// Month, 1 (January) to 12.
	public int getMonth() {
		return calendar().get(Calendar.MONTH) + 1;
	}

	private Calendar calendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	// Readable local date and time, e.g. "2024-05-17 14:03:22".
	@Override
	public String toString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}
}
