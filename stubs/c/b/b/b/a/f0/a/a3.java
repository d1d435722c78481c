// Stand-in for the Google Mobile Ads SDK entry point (obfuscated c.b.b.b.a.f0.a.a3, MobileAds): there are no ads
// here, so initialising does nothing and nothing is shown.
package c.b.b.b.a.f0.a;

import android.content.Context;

public class a3 {
	private static final a3 instance = new a3();

	public static a3 d() {
		return instance;
	}

	public void a(Context context, String applicationId, Object initializationListener) {
	}
}
