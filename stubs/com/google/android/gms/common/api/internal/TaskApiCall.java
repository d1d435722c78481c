// Stand-in for Play services TaskApiCall: one request to a games client, answered at once.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public abstract class TaskApiCall<R> {
	public abstract R doExecute(GoogleSignInAccount account);
}
