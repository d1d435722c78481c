/*
 * Turns downloaded bytes into a String using the platform default charset and passes it to the
 * callback.
 */
package app.account;

import app.util.Callback;
import com.google.android.gms.tasks.OnSuccessListener;

public class BytesToStringListener implements OnSuccessListener<byte[]> {
	
	public final Callback callback;

	public BytesToStringListener(AvatarStorage storage, Callback callback) {
		this.callback = callback;	
	}
	
	@Override
	public void onSuccess(byte[] result) {
		String s = new String(result);
		callback.onResult(s);
	}

}
