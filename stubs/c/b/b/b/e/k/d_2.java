// Stand-in for Play Games (obfuscated SnapshotsClient) of one account.
package c.b.b.b.e.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class d_2 {
	private final GoogleSignInAccount account;

	public d_2(GoogleSignInAccount account) {
		this.account = account;
	}

	/** asGoogleApiClient */
	public e_2 b() {
		return new e_2(account);
	}
}
