// Stand-in for Play services Drive, the holder of the Drive scopes: the app-folder scope Play Games saves use.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public class Drive {
	public static final Scope SCOPE_APPFOLDER = new Scope();
}
