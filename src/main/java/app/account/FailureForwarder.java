/*
 * Passes a failed task's exception to the callback as its result, or drops it when no callback was
 * given.
 */
package app.account;

import app.util.Callback;
import com.google.android.gms.tasks.OnFailureListener;

public class FailureForwarder implements OnFailureListener {

	public final Callback callback;
	
	public FailureForwarder(AvatarStorage storage, Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Exception e) {
		if (this.callback != null)
			this.callback.onResult(e);
	}
	
}
