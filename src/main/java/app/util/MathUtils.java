package app.util;

// Number helpers.
public class MathUtils {
	// value limited to [min, max].
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
