/*
 * Holds a shared 1000 minimum move delay, an initially null start clock and level 4.
 */
package app.game;

import app.util.Clock;

/**
 * Preferences data object.
 */
public class Settings {
	public static int minMoveDelay = 1000;
	public Clock startTime = null;
	public int level = 4;
}
