package app.feedback.game;

import android.app.Activity;

/**
 * The analysis screen of a saved game (GameSettings.selectedGame). The app has no analysis, so
 * GameSettings.analyseEnabled stays false and nothing opens this screen.
 */
public class BoardActivity extends Activity {
}
