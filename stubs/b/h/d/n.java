// Stand-in for the androidx activity base (FragmentActivity/ComponentActivity) that the app names b.h.d.n:
// a plain android.app.Activity with its permission-result launcher, a(contract, callback) = registerForActivityResult.
package b.h.d;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class n extends Activity {

	private final List<b.a.e.a_2<Boolean>> permissionCallbacks = new ArrayList<>();

	/** Registers a one-permission request; the launcher asks through Activity.requestPermissions. */
	public b.a.e.c_2<String> a(b.a.e.e.c_2 contract, b.a.e.a_2<Boolean> callback) {
		permissionCallbacks.add(callback);
		return new b.a.e.c_2<>(this, 0x3f00 + permissionCallbacks.size() - 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int index = requestCode - 0x3f00;
		if (index >= 0 && index < permissionCallbacks.size())
			permissionCallbacks.get(index).a(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
	}
}
