// Stand-in for Play Games (the submitScore call): keeps each account's best score per leaderboard in memory.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.HashMap;
import java.util.Map;

public class SubmitScoreCall extends TaskApiCall<Void> {
	public static final Map<String, Long> best = new HashMap<String, Long>();
	private final String leaderboardId;
	private final long score;

	public SubmitScoreCall(String leaderboardId, long score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	@Override
	public Void doExecute(GoogleSignInAccount account) {
		String key = (account == null ? "" : account.id) + "/" + leaderboardId;
		synchronized (best) {
			if (!best.containsKey(key) || best.get(key) < score)
				best.put(key, score);
		}
		return null;
	}
}
