/*
 * Groups a game's context, sound manager and dirty and ready flags; stopGame calls the current
 * dismiss callback and does nothing while none is set.
 */
package game.dialog;

import android.content.Context;

import app.feedback.DismissCallback;
import app.feedback.SoundManager;

import java.util.Random;

public class GameHolder {
	public boolean dirty, ready;
	public Context context;
	public DismissCallback game = null;
	public SoundManager dataStore;
	
	public GameHolder() {
		super();
		new Random();
		this.dirty = false;
	}
	
	public void stopGame() {
		if (null != game) game.onDismiss();
	}
}
