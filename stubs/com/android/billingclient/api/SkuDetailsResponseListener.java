// Stand-in for the Play Billing library's SkuDetailsResponseListener: onSkuDetailsResponse(result, details).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
	void onSkuDetailsResponse(BillingResult result, List<?> details);
}
