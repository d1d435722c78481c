/*
 * Reports a successful upload by calling the callback with null; the callback must not be null.
 */
package app.account;

import app.util.Callback;
import com.google.android.gms.tasks.OnSuccessListener;

public class UploadSuccessListener implements OnSuccessListener {
	
	public final Callback callback;
	
	public UploadSuccessListener(AvatarStorage storage, Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		this.callback.onResult(null);		
	}

}
