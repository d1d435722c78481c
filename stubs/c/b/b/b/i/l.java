// Stand-in for Play Games (obfuscated submitScore call): keeps each account's best score per leaderboard in memory.
package c.b.b.b.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

public class l extends d<Void> {
	public static final Map<String, Long> best = new HashMap<String, Long>();
	private final String leaderboardId;
	private final long score;

	public l(String leaderboardId, long score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	@Override
	public Void a(GoogleSignInAccount account) {
		String key = (account == null ? "" : account.id) + "/" + leaderboardId;
		synchronized (best) {
			if (!best.containsKey(key) || best.get(key) < score)
				best.put(key, score);
		}
		return null;
	}
}
