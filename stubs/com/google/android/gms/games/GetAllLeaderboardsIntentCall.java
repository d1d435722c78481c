// Stand-in for Play Games (the getAllLeaderboardsIntent call): the intent of the leaderboards screen.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.TaskApiCall;

public class GetAllLeaderboardsIntentCall extends TaskApiCall<Intent> {
	@Override
	public Intent doExecute(GoogleSignInAccount account) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
