// Stand-in for Play services (obfuscated holder of the Drive scopes): the app-folder scope Play Games saves use.
package c.b.b.b.f;

import com.google.android.gms.common.api.Scope;

public class a_2 {
	public static final Scope e = new Scope();
}
