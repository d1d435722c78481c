/*
 * Holds per-match connection state shared by GameSession and ChallengeCallbacks: database paths,
 * the challenge connection, the message listener and the outgoing counter. ValueListener decodes
 * each child added under the game's ms node from Base64 and hands it to gameCallback.onMessage.
 * disconnect tears down the listeners and deletes the challenge entry. The class also writes
 * complaints and can wipe stored game data.
 */
package app.account;

import android.content.Context;
import android.util.Base64;

import app.util.Clock;

import java.io.UnsupportedEncodingException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MatchState {
	
	/**
	 * The root of the challenge pool, replaced by the constructor argument when that is not null.
	 */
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
		public void onChildAdded(DataSnapshot child, String previousKey) {
			// Each child is one Base64 string written by sendBytes on the other side.
			String message = (String) child.getValue();
			// decode
			byte[] bytes = Base64.decode(message, Base64.DEFAULT);
			String fromString = null;
			try {
				// If UTF-8 decoding throws, fromString stays null while the raw bytes are still
				// forwarded.
				fromString = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			gameCallback.onMessage(fromString, bytes);
		}

		@Override
		public void onChildChanged(DataSnapshot child, String previousKey) {

		}
	}

	public MatchState(Context context, String databaseVersion) {
		if (databaseVersion != null)
			this.dbVersion = databaseVersion;
	}

	/// Break the link with Firebase.
	public void disconnect() {
		// Only a connection that still has a path is torn down. Nulling the path afterwards makes
		// a second call skip this block.
		if (this.connection != null && this.connection.path != null) {
			if (this.connection.listener != null)
				this.connection.listener.detach();
			if (this.connection.monitor != null)
				this.connection.monitor.stop();
			// remove the challenge entry
			FirebaseDatabase.getInstance().getReference().child(this.connection.path).setValue(null);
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
		DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
		reference.child("/error").setValue(null);
		reference.child("/chat").setValue(null);
		reference.child("/games").setValue(null);
		reference.child("/complaints").setValue(null);
		reference.child("/endgameV3").setValue(null);
		reference.child("/pr").setValue(null);

		reference.child("/reset").setValue(Clock.now().toString());
	}

	/**
	 * Add the message report.
	 *
	 * @param msg the complaint text
	 */
	public void addComplaint(String uid, String ouid, String msg) {
		DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
		// A report from u1 about u2 is stored at complaints/complaint/u2/<time>-u1, so all reports
		// on one user share a parent node.
		reference.child("complaints/complaint/" + ouid + "/" + finalReference() + "-" + uid).setValue(msg);
	}

	/**
	 * Current time with separators replaced by dashes.
	 * @return the time text
	 */
	public String finalReference() {
		String fr = Clock.now().toString();
		// Database keys cannot contain '.' or '/', and the other separators are replaced too, so
		// the time text becomes a single dash-joined key segment.
		return fr.replace(' ', '-').replace('.', '-').replace(':', '-').replace('/', '-').replace('\\', '-');
	}
}
