// Stand-in for the Play Billing library's BillingClientStateListener: onBillingSetupFinished(result).
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult result);
}
