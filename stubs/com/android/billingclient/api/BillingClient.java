// Stand-in for the Play Billing library's BillingClient (obfuscated c.a.a.a.c): isReady.
package com.android.billingclient.api;

public abstract class BillingClient {
	public abstract boolean isReady();
}
