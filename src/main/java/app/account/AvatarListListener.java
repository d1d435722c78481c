/*
 * Receives the completed listing task's result, casts it to a ListResult and passes its item
 * references to the stored list callback.
 */
package app.account;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;

public class AvatarListListener implements OnSuccessListener {

	public final AvatarStorage.AvatarListCallback callback;

	public AvatarListListener(AvatarStorage storage, AvatarStorage.AvatarListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		callback.onListLoaded(((ListResult) result).getItems());
	}
}
