package app.account;

import android.content.Context;
import android.util.Base64;

import app.util.Clock;

import java.io.UnsupportedEncodingException;

public class MatchState {
	
	public String dbVersion = "test-v1";

	public String opponentPath;
	public String gamePath;
	public String playerId;
	
	public ChallengeConnection connection = null;
	public ValueListener valueListener;
	public boolean connected = false;
	/// Number of the next message sent.
	public int moveCounter = 1;
	public ChallengeConnection.Listener gameCallback;

	public class ValueListener extends EmptyClientBinding {
		@Override
		public void onMessageText(c.b.d.k.a_2 arg0, String path) {
			// Messages are stored as Base64 text; the raw bytes are passed on even if UTF-8
			// decoding fails and the text is null.
			String message = (String) arg0.b();
			// decode
			byte[] bytes = Base64.decode(message, Base64.DEFAULT);
			String fromString = null;
			try {
				fromString = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			gameCallback.onMessage(fromString, bytes);
		}

		@Override
		public void onMessageFailed(c.b.d.k.a_2 arg0, String arg1) {

		}
	}

	public MatchState(Context context, String databaseVersion) {
		if (databaseVersion != null)
			this.dbVersion = databaseVersion;
	}

	/// Break the link with Firebase.
	public void disconnect() {
		// Removing the challenge entry and clearing the path keeps a second call from deleting
		// anything again.
		if (this.connection != null && this.connection.path != null) {
			if (this.connection.listener != null)
				this.connection.listener.detach();
			if (this.connection.monitor != null)
				this.connection.monitor.stop();
			// remove the challenge entry
			c.b.d.k.i database = c.b.d.k.i.c();
			c.b.d.k.f ref = database.b();
			ref.a(this.connection.path).a((Object) null);
			this.connection.path = null;
		}
		if (this.valueListener != null) {
			this.valueListener.detach();
		}
	}

	/**
	 * Deletes the stored game data and records the reset time.
	 */
	public void clearGames() {
		// Deletes every top-level game node, then writes the current time under "/reset".
		c.b.d.k.i database = c.b.d.k.i.c();
		c.b.d.k.f reference = database.b();
		c.b.d.k.f errorRef = reference.a("/error");
		errorRef.a((Object) null);
		c.b.d.k.f chatRef = reference.a("/chat");
		chatRef.a((Object) null);
		c.b.d.k.f gamesRef = reference.a("/games");
		gamesRef.a((Object) null);
		c.b.d.k.f compRef = reference.a("/complaints");
		compRef.a((Object) null);
		c.b.d.k.f endgameRef = reference.a("/endgameV3");
		endgameRef.a((Object) null);
		c.b.d.k.f prRef = reference.a("/pr");
		prRef.a((Object) null);

		c.b.d.k.f resetRef = reference.a("/reset");
		resetRef.a((Object) Clock.now().toString());
	}

	/**
	 * Add the message report.
	 *
	 * @param msg the complaint text
	 */
	public void addComplaint(String uid, String ouid, String msg) {
		c.b.d.k.i database = c.b.d.k.i.c();
		c.b.d.k.f reference = database.b();
		// Keyed by opponent, then time plus reporter, so repeated complaints from the same user
		// get separate entries.
		c.b.d.k.f compRef = reference.a("complaints/complaint/" + ouid + "/" + finalReference() + "-" + uid);
		compRef.a((Object) msg);
	}

	/**
	 * Current time with separators replaced by dashes.
	 * @return the time text
	 */
	public String finalReference() {
		String fr = Clock.now().toString();
		// Separators that are not valid in database keys, such as '.' and '/', are replaced, so
		// the time text can be used as a key.
		return fr.replace(' ', '-').replace('.', '-').replace(':', '-').replace('/', '-').replace('\\', '-');
	}
}
