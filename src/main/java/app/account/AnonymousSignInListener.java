package app.account;

import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completes the sign-in (guest or Google): loads the account and goes on, or reports the failure.
 */
public class AnonymousSignInListener implements OnCompleteListener<FirebaseUser> {
	public final SignInController controller;

	public AnonymousSignInListener(SignInController controller) {
		this.controller = controller;
	}

	@Override
	public void onComplete(Task<FirebaseUser> task) {
		if (!task.isSuccessful()) {
			controller.callbacks.onSignInFailed();
			return;
		}
		controller.initAccount();
		controller.callbacks.onRetry();
	}
}
