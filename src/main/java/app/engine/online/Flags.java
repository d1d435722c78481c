package app.engine.online;

/**
 * Whether the online game is enabled, set by the app's configuration.
 */
public class Flags {
	public static boolean enabled;
}
