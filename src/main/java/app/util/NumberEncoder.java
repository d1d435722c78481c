package app.util;

// Short text form of a number: base 36, upper case (e.g. 16 gives "G", 100 gives "2S").
public class NumberEncoder {
	public static String encode(int value) {
		return Integer.toString(value, 36).toUpperCase(java.util.Locale.US);
	}
}
