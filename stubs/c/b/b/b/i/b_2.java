// Stand-in for Play Games (obfuscated Games): the clients of the signed-in account. No Play Games service is
// reached: saved games stay in memory (c.b.b.b.j.i.f), leaderboard scores too (l), and the screens of
// leaderboards and achievements are intents that nothing in the app handles.
package c.b.b.b.i;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class b_2 {
	/** The Snapshots API. */
	public static final c.b.b.b.i.j.c_2 h = new c.b.b.b.j.i.f();

	/** getSnapshotsClient */
	public static c.b.b.b.e.k.d_2 d(Activity activity, GoogleSignInAccount account) {
		return new c.b.b.b.e.k.d_2(account);
	}

	/** getLeaderboardsClient */
	public static k b(Activity activity, GoogleSignInAccount account) {
		return new k(account);
	}

	/** getAchievementsClient */
	public static c.b.b.b.j.i.p a(Activity activity, GoogleSignInAccount account) {
		return new c.b.b.b.j.i.p(account);
	}
}
