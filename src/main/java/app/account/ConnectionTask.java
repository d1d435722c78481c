/*
 * Runs on the background thread started by createGameChallenge. It attaches a new Watcher, built
 * with an empty WatchListener, as a value listener on the connection's database reference.
 */
package app.account;

import elmelio.games.services.firebase.Challenge;

public class ConnectionTask implements Runnable {

	public final ChallengeConnection connection;
	public final Challenge challenge;
	
	public ConnectionTask(ChallengeConnection connection, Challenge challenge) {
		this.connection = connection;
		this.challenge = challenge;
	}
	@Override
	public void run() {
		ChallengeConnection.WatchListener listener = new ChallengeConnection.WatchListener() {};
		this.connection.watcher = this.connection.new Watcher(listener);
		this.connection.reference.addValueEventListener(this.connection.watcher);
	}

}
