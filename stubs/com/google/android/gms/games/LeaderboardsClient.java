// Stand-in for Play Games LeaderboardsClient: runs its calls for its account (0 read, 1 write).
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
	private final GoogleSignInAccount account;

	public LeaderboardsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public <R> Task<R> execute(int kind, TaskApiCall<R> call) {
		return Task.done(call.doExecute(account));
	}
}
