// Stand-in for Play Games (obfuscated LeaderboardsClient): runs its calls for its account (0 read, 1 write).
package c.b.b.b.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class k {
	private final GoogleSignInAccount account;

	public k(GoogleSignInAccount account) {
		this.account = account;
	}

	public <R> com.google.android.gms.tasks.Task<R> a(int kind, d<R> call) {
		return com.google.android.gms.tasks.Task.done(call.a(account));
	}
}
