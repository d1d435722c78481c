package app.util;

import android.content.res.Resources;
import android.os.Build;

import org.apache.commons.math3.random.MersenneTwister;

// Random draws shared by the app, and facts about the device.
public class Devices {
	private static final MersenneTwister random = new MersenneTwister();

	// 0 to n - 1.
	public static synchronized int randomInt(int n) {
		return random.nextInt(n);
	}

	// A random index into a list of n items.
	public static int randomIndex(int n) {
		return randomInt(n);
	}

	// True with the given probability (0 to 1).
	public static synchronized boolean chance(float probability) {
		return random.nextFloat() < probability;
	}

	public static boolean coinFlip() {
		return chance(0.5f);
	}

	// A screen at least 600 dp wide on its smaller side.
	public static boolean isTablet() {
		return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static String getName() {
		return Build.MODEL;
	}
}
