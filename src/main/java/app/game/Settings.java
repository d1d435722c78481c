package app.game;

import app.util.Clock;

/**
 * Preferences data object.
 */
public class Settings {
	/**
	 * Static, so shared by every Settings instance.
	 */
	public static int initialRating = 1000;
	public Clock player = null;
	public int today = 4;
}
