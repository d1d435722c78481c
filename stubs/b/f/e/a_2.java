// Stand-in for androidx.core.content.ContextCompat: a(context, permission) = checkSelfPermission.
package b.f.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
