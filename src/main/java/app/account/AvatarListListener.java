package app.account;

import java.util.List;
import com.google.android.gms.tasks.OnSuccessListener;

public class AvatarListListener implements OnSuccessListener {

	public final AvatarStorage.AvatarListCallback callback;

	public AvatarListListener(AvatarStorage storage, AvatarStorage.AvatarListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		c.b.d.r.f listResult = (c.b.d.r.f) result;
		AvatarStorage.AvatarListCallback listCallback = this.callback;
		List<c.b.d.r.l> refs = listResult.a();
		listCallback.onListLoaded(refs);
	}
}
