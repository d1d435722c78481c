// Stand-in for Play Games (obfuscated games client of an account): unlocked achievements are kept in memory; the
// achievements screen is an intent that nothing in the app handles; there is no realtime room, so a message goes nowhere.
package c.b.b.b.j.i;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashSet;
import java.util.Set;

public class p {
	/** The unlocked achievements, as "account id/achievement id". */
	public static final Set<String> unlocked = new HashSet<String>();
	private final GoogleSignInAccount account;

	public p(GoogleSignInAccount account) {
		this.account = account;
	}

	/** The intent of the achievements screen. */
	public com.google.android.gms.tasks.Task<Intent> a(r call) {
		return com.google.android.gms.tasks.Task.done(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
	}

	/** Sends a realtime message. */
	public com.google.android.gms.tasks.Task<Void> b(s call) {
		return com.google.android.gms.tasks.Task.done(null);
	}

	/** Unlocks an achievement. */
	public void c(String achievementId) {
		synchronized (unlocked) {
			unlocked.add((account == null ? "" : account.id) + "/" + achievementId);
		}
	}
}
