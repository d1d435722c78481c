// Stand-in for Play Games AchievementsClient, the games client of an account: unlocked achievements are kept
// in memory; the achievements screen is an intent that nothing in the app handles; there is no realtime room,
// so a message goes nowhere.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
	/** The unlocked achievements, as "account id/achievement id". */
	public static final Set<String> unlocked = new HashSet<String>();
	private final GoogleSignInAccount account;

	public AchievementsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	/** The intent of the achievements screen. */
	public Task<Intent> getAchievementsIntent(GetAchievementsIntentCall call) {
		return Task.done(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
	}

	/** Sends a realtime message. */
	public Task<Void> sendRealTimeMessage(RealTimeMessageCall call) {
		return Task.done(null);
	}

	public void unlock(String achievementId) {
		synchronized (unlocked) {
			unlocked.add((account == null ? "" : account.id) + "/" + achievementId);
		}
	}
}
