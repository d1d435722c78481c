package app.ui.game;

/**
 * Layout options of this build, set once by GameConfig.
 */
public class GameOptions {
    public static boolean compactLayout;
    public static boolean fullScreen;
}
