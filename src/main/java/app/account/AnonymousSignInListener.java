package app.account;

import com.google.firebase.auth.FirebaseUser;

/**
 * Completes the sign-in (guest or Google): loads the account and goes on, or reports the failure.
 */
public class AnonymousSignInListener implements c.b.b.b.m.e_2<FirebaseUser> {
	public final SignInController controller;

	public AnonymousSignInListener(SignInController controller) {
		this.controller = controller;
	}

	@Override
	public void onComplete(c.b.b.b.m.i<FirebaseUser> task) {
		if (!task.c()) {
			controller.callbacks.onSignInFailed();
			return;
		}
		controller.initAccount();
		controller.callbacks.onRetry();
	}
}
