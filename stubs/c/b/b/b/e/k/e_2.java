// Stand-in for Play services (obfuscated GoogleApiClient) of the signed-in account.
package c.b.b.b.e.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class e_2 {
	public final GoogleSignInAccount account;

	public e_2(GoogleSignInAccount account) {
		this.account = account;
	}
}
