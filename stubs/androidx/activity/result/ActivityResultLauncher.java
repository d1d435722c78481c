// Stand-in for androidx.activity.result.ActivityResultLauncher: launch(input, options), here
// a permission request.
package androidx.activity.result;

import android.app.Activity;

public class ActivityResultLauncher<I> {
	private final Activity activity;
	private final int requestCode;

	public ActivityResultLauncher(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public void launch(I input, Object options) {
		activity.requestPermissions(new String[] { (String) input }, requestCode);
	}
}
