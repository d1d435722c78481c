// Stand-in for Play Games (obfuscated getAllLeaderboardsIntent call): the intent of the leaderboards screen.
package c.b.b.b.i;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class a0 extends d<Intent> {
	@Override
	public Intent a(GoogleSignInAccount account) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
