package app.account;

import app.util.Callback;

public class BytesToStringListener implements c.b.b.b.m.g<byte[]> {
	
	public final Callback callback;

	public BytesToStringListener(AvatarStorage storage, Callback callback) {
		this.callback = callback;	
	}
	
	@Override
	public void a(byte[] result) {
		// Decodes with the platform default charset.
		String s = new String(result);
		callback.onResult(s);
	}

}
