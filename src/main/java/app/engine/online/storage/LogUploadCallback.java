package app.engine.online.storage;

import app.account.AvatarStorage;
import app.game.RatingRecord;
import app.util.Callback;
import game.dialog.GameSettings;

/**
 * Adds the signed-in player's e-mail (the record's notes) to the sign-in log in online storage, once:
 * given the log's text, appends a line unless the e-mail is already there, and marks it logged.
 */
public class LogUploadCallback implements Callback {
	public final RatingRecord record;
	public final GameSettings settings;
	public final AvatarStorage storage;

	public LogUploadCallback(RatingRecord record, GameSettings settings, AvatarStorage storage) {
		this.record = record;
		this.settings = settings;
		this.storage = storage;
	}

	@Override
	public void onResult(Object result) {
		String text = (String) result;
		Callback logged = new Callback() {
			@Override
			public void onResult(Object sender) {
				settings.prefs.edit().putBoolean("KeySignInEmailLogged", true).commit();
			}
		};
		if (text.contains(record.notes))
			logged.onResult(null);
		else
			storage.uploadText("logs", "sign-in-v2.txt", text + record.notes + "\n", logged);
	}
}
