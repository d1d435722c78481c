package app.util;

// Text of a rating change: signed, one decimal, e.g. "+12.5" or "-3.0".
public class ScoreFormatter {
	public static String format(float value) {
		return String.format("%+.1f", value);
	}
}
