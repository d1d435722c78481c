package app.account;

import elmelio.games.services.firebase.Challenge;

import java.util.Comparator;
import java.util.Map;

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

	public final c.b.d.k.f reference;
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
	private c.b.d.k.f own;
	private boolean started, closed;

	public ChallengeConnection(c.b.d.k.f reference, Listener callbacks) {
		this.reference = reference;
		this.callbacks = callbacks;
	}

	/** Watches the pool; each change may bring a match to join. */
	public class Watcher implements c.b.d.k.o {
		public Watcher(WatchListener watchListener) {
		}

		@Override
		public void onDataChange(c.b.d.k.a_2 pool) {
			search(pool);
		}

		public void stop() {
			reference.b(this);
		}
	}

	/** Watches the match this side opened until a player joins it. */
	public class Monitor implements c.b.d.k.o {
		@Override
		public void onDataChange(c.b.d.k.a_2 match) {
			if (own != null && match.a("1").b() != null)
				start(own);
		}

		public void stop() {
			if (own != null)
				own.b(this);
		}
	}

	/** The players' entries of the started match. */
	public class EntryListener extends EmptyClientBinding {
		private boolean ended;

		@Override
		public void onMessageText(c.b.d.k.a_2 entry, String previousKey) {
			Challenge player = toChallenge(entry);
			callbacks.onChildChanged(player.pid, player.pn, entry.c());
		}

		@Override
		public void onMessageFailed(c.b.d.k.a_2 entry, String previousKey) {
			// an entry changed: messages arrived in it
		}

		@Override
		public void onMessage(c.b.d.k.a_2 entry) {
			// an entry was removed: the match is over
			if (!ended) {
				ended = true;
				detach();
				callbacks.onClosed();
			}
		}
	}

	private void search(c.b.d.k.a_2 pool) {
		if (closed || started)
			return;
		for (c.b.d.k.a_2 match : pool.d()) {
			// Only matches opened before ours are joined, so two waiting players meet in the older one.
			if (own != null && match.c().equals(own.c()))
				break;
			if (match.a("1").b() != null || match.a("0").b() == null)
				continue;
			Challenge other = toChallenge(match.a("0"));
			if (challenge.pid.equals(other.pid) || callbacks.compare(other, challenge) < 0)
				continue;
			if (own != null && !withdraw())
				return;
			c.b.d.k.f node = reference.a(match.c());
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
		own = reference.d();
		own.a("0").a((Object) challenge);
		host = true;
		path = pathOf(own);
		monitor = new Monitor();
		own.a(monitor);
	}

	/** Removes our waiting match unless a player joined it meanwhile. */
	private boolean withdraw() {
		boolean withdrawn = own.a(new c.b.d.k.q() {
			@Override
			public Object a(c.b.d.k.a_2 current) {
				return current.a("1").b() != null ? ABORT : null;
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
	private boolean claim(c.b.d.k.f node) {
		return node.a(new c.b.d.k.q() {
			@Override
			public Object a(c.b.d.k.a_2 current) {
				if (current.a("0").b() == null || current.a("1").b() != null)
					return ABORT;
				Map<String, Object> match = (Map<String, Object>) current.b();
				match.put("1", challenge);
				return match;
			}
		});
	}

	private void start(c.b.d.k.f node) {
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
			own.a((Object) null);
			path = null;
		}
	}

	private static String pathOf(c.b.d.k.f node) {
		return String.join("/", node.b.keys);
	}

	private static Challenge toChallenge(c.b.d.k.a_2 entry) {
		Challenge player = new Challenge((String) entry.a("pid").b(), (String) entry.a("pn").b());
		Object rating = entry.a("el").b();
		if (rating instanceof Long)
			player.el = ((Long) rating).intValue();
		return player;
	}
}
