// Stand-in for androidx.fragment.app.FragmentActivity, the app's activity base: a plain
// android.app.Activity with the permission-result launcher of its base ComponentActivity, registerForActivityResult.
package androidx.fragment.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {

	private final List<ActivityResultCallback<Boolean>> permissionCallbacks = new ArrayList<>();

	/** Registers a one-permission request; the launcher asks through Activity.requestPermissions. */
	public ActivityResultLauncher<String> registerForActivityResult(ActivityResultContracts.RequestPermission contract,
			ActivityResultCallback<Boolean> callback) {
		permissionCallbacks.add(callback);
		return new ActivityResultLauncher<>(this, 0x3f00 + permissionCallbacks.size() - 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int index = requestCode - 0x3f00;
		if (index >= 0 && index < permissionCallbacks.size())
			permissionCallbacks.get(index).onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
	}
}
