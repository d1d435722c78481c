// Stand-in for Play services (obfuscated TaskApiCall): one request to a games client, answered at once.
package c.b.b.b.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public abstract class d<R> {
	public abstract R a(GoogleSignInAccount account);
}
