// Stand-in for the Google Mobile Ads SDK entry point, com.google.android.gms.ads.MobileAds (the app calls it inlined
// as c.b.b.b.a.f0.a.a3): there are no ads here, so initialising does nothing and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, Object initializationListener) {
	}
}
