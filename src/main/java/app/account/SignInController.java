package app.account;

import android.content.Intent;

import app.online.game.UserInfo;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Signs the player in for online play: as a guest (anonymous Firebase user), with Google, or with Play
 * Games (a Google sign-in for games), and keeps the signed-in account.
 */
public class SignInController {
	public enum SignInMethod { None, GoogleGames, Google, Anonymous }

	/** What the activity does for sign-in. */
	public interface SignInCallbacks {
		String getGuestUserName();

		void onSignInFailed();

		/** Signed in: go on to online play. */
		void onRetry();
	}

	public SignInActivity activity;
	public SignInCallbacks callbacks;
	public FirebaseAuth auth;
	public GoogleSignInClient googleClient;
	public GoogleSignInClient gamesClient;
	public UserInfo account;
	public SignInMethod signInMethod = SignInMethod.None;

	/**
	 * Loads the account of the signed-in Firebase user: a guest gets the guest name, a Google user its
	 * name and e-mail (as the label), and Play Games when the Google sign-in was for games.
	 */
	public void initAccount() {
		FirebaseUser user = auth.getCurrentUser();
		if (user == null)
			return;
		if (user.anonymous) {
			signInMethod = SignInMethod.Anonymous;
			account = new UserInfo(user.uid, callbacks.getGuestUserName(), null);
		} else {
			GoogleSignInAccount google = GoogleSignIn.getLastSignedInAccount(activity);
			signInMethod = google != null && google.games ? SignInMethod.GoogleGames : SignInMethod.Google;
			account = new UserInfo(user.uid, user.name, null);
			account.label = user.email;
		}
	}

	/** Already signed in: goes on to online play when asked to. */
	public void signInGames(boolean proceed) {
		if (proceed)
			callbacks.onRetry();
	}

	/** The result of the Google or Play Games sign-in screen (request 12123). */
	public void onResult(int requestCode, Intent data) {
		if (requestCode != 12123)
			return;
		GoogleSignInClient.getSignedInAccountFromIntent(data).addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(Task<GoogleSignInAccount> task) {
				if (!task.isSuccessful()) {
					callbacks.onSignInFailed();
					return;
				}
				auth.signInWithCredential(task.getResult()).addOnCompleteListener(new AnonymousSignInListener(SignInController.this));
			}
		});
	}
}
