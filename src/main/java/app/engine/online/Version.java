package app.engine.online;

/**
 * Whether the online game checks for updates, set by the app's configuration.
 */
public class Version {
	public static boolean checkUpdates;
}
