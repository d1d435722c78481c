package app.engine.online;

/**
 * Device options of the online game, set by the app's configuration.
 */
public class Device {
	public static boolean vibrate;
	public static boolean keepScreenOn;
}
