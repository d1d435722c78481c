/*
 * Turns challenge connection events into updates of the shared MatchState, then forwards each
 * event to the state's gameCallback, so the fields are set before the game reacts. onStarted
 * records the player path and the host flag. onChildChanged builds the game path or the opponent
 * path beneath that player path, and onClosed clears all of them.
 */
package app.account;

import elmelio.games.services.firebase.Challenge;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ChallengeCallbacks implements ChallengeConnection.Listener {

	public final MatchState session;
	public final Challenge challenge;

	public ChallengeCallbacks(MatchState session, Challenge challenge) {
		this.session = session;
		this.challenge = challenge;
	}

	@Override
	public int compare(Challenge arg0, Challenge arg1) {
		return this.session.gameCallback.compare(arg0, arg1);
	}

	@Override
	public void onClosed() {
		// The listener is detached first so it stops feeding messages from the old game path.
		if (this.session.valueListener != null) {
			this.session.valueListener.detach();
		}

		this.session.playerId = null;
		this.session.gamePath = null;
		this.session.opponentPath = null;

		this.session.gameCallback.onClosed();
	}

	@Override
	public void onStarted(ChallengeConnection connection) {
		this.session.playerId = connection.path;
		this.session.connected = connection.host;
		// Message numbering restarts at 1 for each new connection.
		this.session.moveCounter = 1;

		this.session.gameCallback.onStarted(connection);
	}

	@Override
	public void onChildChanged(String playerId, String playerName, String entryKey) {
		// This challenge's own entry becomes the game path, whose ms child is listened to. Any
		// other player's entry becomes the opponent path that sendBytes writes to.
		if (playerId.equals(this.challenge.pid)) {
			this.session.gamePath = this.session.playerId + "/" + entryKey;

			DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(this.session.gamePath).child("ms");
			this.session.valueListener = this.session.new ValueListener();
			this.session.valueListener.attach(ref);
		} else {
			this.session.opponentPath = this.session.playerId + "/" + entryKey;
		}

		this.session.gameCallback.onChildChanged(playerId, playerName, entryKey);
	}

	@Override
	public void onMessage(String key, byte[] message) {

	}
}
