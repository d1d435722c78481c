// Stand-in for the Play Billing library's product-details timeout: the query took too long.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingLogger;

public class QuerySkuDetailsTimeout implements Runnable {
	private final BillingClientImpl client;
	private final SkuDetailsResponseListener listener;

	public QuerySkuDetailsTimeout(BillingClientImpl client, SkuDetailsResponseListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void run() {
		client.logger.log(BillingLogger.failureEvent(24, 8, BillingResults.SERVICE_TIMEOUT));
		listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
	}
}
