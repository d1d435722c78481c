package app.account;

import elmelio.games.services.firebase.Challenge;

import java.util.Comparator;
import java.util.Map;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

/**
 * The matchmaker of an online session. In the challenge pool at {@code reference} it joins the oldest
 * waiting match that the listener accepts, or opens a new match and waits for a player to join it. A match
 * node holds one entry per player: "0" the host's, "1" the joiner's. Once both are there the listener is
 * told onStarted, then of each entry (the host's first), and onClosed when the match node is removed.
 */
public class ChallengeConnection {

	public interface Listener extends Comparator<Challenge> {
		void onClosed();

		void onStarted(ChallengeConnection connection);

		void onChildChanged(String playerId, String playerName, String entryKey);

		void onMessage(String text, byte[] bytes);
	}

	public interface WatchListener {
	}

	public final DatabaseReference reference;
	public final Listener callbacks;
	public Challenge challenge;
	/** Path of the match node, set while waiting in it or playing in it. */
	public String path;
	/** Whether this side opened the match. */
	public boolean host;
	/** The entries of the match, once it started. */
	public EntryListener listener;
	/** Waits for a player to join the match this side opened. */
	public Monitor monitor;
	/** Watches the pool while searching. */
	public Watcher watcher;
	private DatabaseReference own;
	private boolean started, closed;

	public ChallengeConnection(DatabaseReference reference, Listener callbacks) {
		this.reference = reference;
		this.callbacks = callbacks;
	}

	/** Watches the pool; each change may bring a match to join. */
	public class Watcher implements ValueEventListener {
		public Watcher(WatchListener watchListener) {
		}

		@Override
		public void onDataChange(DataSnapshot pool) {
			search(pool);
		}

		public void stop() {
			reference.removeEventListener(this);
		}
	}

	/** Watches the match this side opened until a player joins it. */
	public class Monitor implements ValueEventListener {
		@Override
		public void onDataChange(DataSnapshot match) {
			if (own != null && match.child("1").getValue() != null)
				start(own);
		}

		public void stop() {
			if (own != null)
				own.removeEventListener(this);
		}
	}

	/** The players' entries of the started match. */
	public class EntryListener extends EmptyClientBinding {
		private boolean ended;

		@Override
		public void onChildAdded(DataSnapshot entry, String previousKey) {
			Challenge player = toChallenge(entry);
			callbacks.onChildChanged(player.pid, player.pn, entry.getKey());
		}

		@Override
		public void onChildChanged(DataSnapshot entry, String previousKey) {
			// an entry changed: messages arrived in it
		}

		@Override
		public void onChildRemoved(DataSnapshot entry) {
			// an entry was removed: the match is over
			if (!ended) {
				ended = true;
				detach();
				callbacks.onClosed();
			}
		}
	}

	private void search(DataSnapshot pool) {
		if (closed || started)
			return;
		for (DataSnapshot match : pool.getChildren()) {
			// Only matches opened before ours are joined, so two waiting players meet in the older one.
			if (own != null && match.getKey().equals(own.getKey()))
				break;
			if (match.child("1").getValue() != null || match.child("0").getValue() == null)
				continue;
			Challenge other = toChallenge(match.child("0"));
			if (challenge.pid.equals(other.pid) || callbacks.compare(other, challenge) < 0)
				continue;
			if (own != null && !withdraw())
				return;
			DatabaseReference node = reference.child(match.getKey());
			if (claim(node)) {
				host = false;
				start(node);
				return;
			}
		}
		if (own == null)
			open();
	}

	/** Opens a new match with our entry and waits for a joiner. */
	private void open() {
		own = reference.push();
		own.child("0").setValue(challenge);
		host = true;
		path = pathOf(own);
		monitor = new Monitor();
		own.addValueEventListener(monitor);
	}

	/** Removes our waiting match unless a player joined it meanwhile. */
	private boolean withdraw() {
		boolean withdrawn = own.runTransaction(new Transaction.Handler() {
			@Override
			public Object doTransaction(DataSnapshot current) {
				return current.child("1").getValue() != null ? ABORT : null;
			}
		});
		if (withdrawn) {
			monitor.stop();
			monitor = null;
			own = null;
			path = null;
		}
		return withdrawn;
	}

	/** Adds our entry to a match that still waits for a player. */
	private boolean claim(DatabaseReference node) {
		return node.runTransaction(new Transaction.Handler() {
			@Override
			public Object doTransaction(DataSnapshot current) {
				if (current.child("0").getValue() == null || current.child("1").getValue() != null)
					return ABORT;
				Map<String, Object> match = (Map<String, Object>) current.getValue();
				match.put("1", challenge);
				return match;
			}
		});
	}

	private void start(DatabaseReference node) {
		started = true;
		path = pathOf(node);
		if (watcher != null)
			watcher.stop();
		if (monitor != null)
			monitor.stop();
		monitor = null;
		callbacks.onStarted(this);
		listener = new EntryListener();
		listener.attach(node);
	}

	/** Stops searching; a match opened and not yet started is removed. */
	public void close() {
		closed = true;
		if (watcher != null)
			watcher.stop();
		if (monitor != null)
			monitor.stop();
		monitor = null;
		if (listener != null)
			listener.detach();
		if (!started && own != null) {
			own.setValue(null);
			path = null;
		}
	}

	private static String pathOf(DatabaseReference node) {
		return String.join("/", node.path.keys);
	}

	private static Challenge toChallenge(DataSnapshot entry) {
		Challenge player = new Challenge((String) entry.child("pid").getValue(), (String) entry.child("pn").getValue());
		Object rating = entry.child("el").getValue();
		if (rating instanceof Long)
			player.el = ((Long) rating).intValue();
		return player;
	}
}
