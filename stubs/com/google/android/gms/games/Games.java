// Stand-in for Play Games Games: the clients of the signed-in account. No Play Games service is
// reached: saved games stay in memory (SnapshotsImpl), leaderboard scores too (SubmitScoreCall), and the screens of
// leaderboards and achievements are intents that nothing in the app handles.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.internal.api.SnapshotsImpl;
import com.google.android.gms.games.snapshot.Snapshots;

public class Games {
	/** The Snapshots API. */
	public static final Snapshots Snapshots = new SnapshotsImpl();

	public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
		return new SnapshotsClient(account);
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account);
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient(account);
	}
}
