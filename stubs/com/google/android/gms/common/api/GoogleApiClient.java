// Stand-in for Play services GoogleApiClient of the signed-in account.
package com.google.android.gms.common.api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleApiClient {
	public final GoogleSignInAccount account;

	public GoogleApiClient(GoogleSignInAccount account) {
		this.account = account;
	}
}
