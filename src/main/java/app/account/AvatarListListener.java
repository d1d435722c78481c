package app.account;

import java.util.List;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

public class AvatarListListener implements OnSuccessListener {

	public final AvatarStorage.AvatarListCallback callback;

	public AvatarListListener(AvatarStorage storage, AvatarStorage.AvatarListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		ListResult listResult = (ListResult) result;
		AvatarStorage.AvatarListCallback listCallback = this.callback;
		List<StorageReference> refs = listResult.getItems();
		listCallback.onListLoaded(refs);
	}
}
