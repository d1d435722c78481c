// Stand-in for androidx.activity.result.ActivityResultLauncher: a(input, options) = launch, here a permission request.
package b.a.e;

import android.app.Activity;

public class c_2<I> {
	private final Activity activity;
	private final int requestCode;

	public c_2(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public void a(I input, Object options) {
		activity.requestPermissions(new String[] { (String) input }, requestCode);
	}
}
