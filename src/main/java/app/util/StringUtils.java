package app.util;

// Null-safe string helpers of the app.
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	// True for null, empty, or whitespace only.
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	// Removes every trailing occurrence of c: "1,2,," gives "1,2".
	public static String trimEnd(String s, char c) {
		return trimEnd(s, String.valueOf(c));
	}

	// Removes every trailing occurrence of suffix: "Ok.." with "." gives "Ok".
	public static String trimEnd(String s, String suffix) {
		if (s == null || isEmpty(suffix)) return s;
		while (s.endsWith(suffix)) s = s.substring(0, s.length() - suffix.length());
		return s;
	}

	// Removes suffix once when s ends with it: "bob.jpg" with ".jpg" gives "bob".
	public static String removeSuffix(String s, String suffix) {
		return s != null && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
	}
}
