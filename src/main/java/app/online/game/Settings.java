/*
 * Process-wide static switches: defaultLimit starts at 4, debugMode is off by default and sound is
 * on.
 */
package app.online.game;

public class Settings {
    public static int defaultLimit = 4;
    public static boolean debugMode;
    public static boolean soundEnabled = true;
}
