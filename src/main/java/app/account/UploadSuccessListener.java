package app.account;

import app.util.Callback;

public class UploadSuccessListener implements c.b.b.b.m.g {
	
	public final Callback callback;
	
	public UploadSuccessListener(AvatarStorage storage, Callback callback) {
		this.callback = callback;
	}

	@Override
	public void a(Object result) {
		this.callback.onResult(null);		
	}

}
