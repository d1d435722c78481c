// Stand-in for androidx.activity.result.contract.ActivityResultContracts.RequestPermission (a
// permission name in, granted or not out); FragmentActivity.registerForActivityResult handles the request itself.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
	public static final class RequestPermission {
	}
}
