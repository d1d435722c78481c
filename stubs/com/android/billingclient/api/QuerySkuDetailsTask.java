// Stand-in for the Play Billing library's product-details query task. No billing service
// answers here, so the query reports "service unavailable" with no details.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingLogger;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class QuerySkuDetailsTask implements Callable<Void> {
	private final BillingClientImpl client;
	private final SkuDetailsResponseListener listener;

	public QuerySkuDetailsTask(BillingClientImpl client, String type, ArrayList<String> skus,
			SkuDetailsResponseListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public Void call() {
		client.logger.log(BillingLogger.failureEvent(41, 8, BillingResults.SERVICE_UNAVAILABLE));
		listener.onSkuDetailsResponse(BillingResults.SERVICE_UNAVAILABLE, null);
		return null;
	}
}
