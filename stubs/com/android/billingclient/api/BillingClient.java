// Stand-in for the Play Billing library's BillingClient: isReady.
package com.android.billingclient.api;

public abstract class BillingClient {
	public abstract boolean isReady();
}
