package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Date text for messages.
public class DateUtils {
	// Today's date, e.g. "2024-05-17".
	public static String currentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(BackgammonClock.getInstance().currentTimeMillis()));
	}
}
