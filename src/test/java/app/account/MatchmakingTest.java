package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import elmelio.games.services.firebase.Challenge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;

/**
 * The matchmaker and message path of an online session (MatchState, ChallengeCallbacks, ChallengeConnection)
 * on the in-memory database, joined as GameSession.createGameChallenge and sendBytes join them; the session's
 * own reactions are recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchmakingTest {
	/** Records what the session is told. */
	static class Session implements ChallengeConnection.Listener {
		final List<String> told = new ArrayList<String>();
		boolean rejectAll;

		public int compare(Challenge candidate, Challenge own) {
			return rejectAll ? -1 : 0;
		}

		public void onClosed() {
			told.add("closed");
		}

		public void onStarted(ChallengeConnection connection) {
			told.add(connection.host ? "host" : "joiner");
		}

		public void onChildChanged(String playerId, String playerName, String entryKey) {
			told.add(playerId + "@" + entryKey);
		}

		public void onMessage(String text, byte[] bytes) {
			told.add(text);
		}
	}

	private static MatchState search(String pool, String playerId, Session session) throws InterruptedException {
		MatchState match = new MatchState(null, pool);
		match.gameCallback = session;
		Challenge challenge = new Challenge(playerId, "name " + playerId);
		FirebaseDatabase database = FirebaseDatabase.getInstance();
		database.ensureRepo();
		match.connection = new ChallengeConnection(new DatabaseReference(database.repo, new Path(pool)),
				new ChallengeCallbacks(match, challenge));
		match.connection.challenge = challenge;
		Thread task = new Thread(new ConnectionTask(match.connection, challenge));
		task.start();
		task.join();
		return match;
	}

	private static void send(MatchState match, String text) {
		FirebaseDatabase.getInstance().getReference().child(match.opponentPath + "/ms/m" + Integer.toHexString(match.moveCounter++))
				.setValue(Base64.encodeToString(text.getBytes(), Base64.DEFAULT));
	}

	private static Object pool(String name) {
		return FirebaseDatabase.getInstance().getReference().child(name).repo.get(new Path(name));
	}

	private static void deliver() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void twoSearchesMeetAndMessagesArriveOnceInOrder() throws Exception {
		Session a = new Session(), b = new Session();
		// both search before either hears of the other: they still meet in one match
		MatchState first = search("meet", "A", a);
		MatchState second = search("meet", "B", b);
		deliver();

		assertEquals(Arrays.asList("host", "A@0", "B@1"), a.told);
		assertEquals(Arrays.asList("joiner", "A@0", "B@1"), b.told);
		assertEquals(1, ((Map<?, ?>) pool("meet")).size());
		assertEquals(first.gamePath, second.opponentPath);
		assertEquals(second.gamePath, first.opponentPath);

		a.told.clear();
		b.told.clear();
		List<String> sent = new ArrayList<String>();
		for (int k = 0; k < 20; k++) {
			sent.add("M" + k);
			send(first, "M" + k);
		}
		send(second, "Chello");
		deliver();
		assertEquals(sent, b.told);
		assertEquals(Arrays.asList("Chello"), a.told);

		// one side leaves: the other is told once, and the match is gone
		b.told.clear();
		first.disconnect();
		deliver();
		assertEquals(Arrays.asList("closed"), b.told);
		assertNull(second.opponentPath);
		assertNull(pool("meet"));
	}

	@Test
	public void rejectedChallengesAreNotJoined() throws Exception {
		Session a = new Session(), b = new Session(), c = new Session();
		search("pick", "A", a);
		deliver();
		search("pick", "A", c);
		deliver();
		b.rejectAll = true;
		search("pick", "B", b);
		deliver();
		// A does not play itself and B refused both: each waits in its own match
		assertTrue(a.told.isEmpty() && b.told.isEmpty() && c.told.isEmpty());
		assertEquals(3, ((Map<?, ?>) pool("pick")).size());
	}
}
