package games.monetization;

import android.util.Log;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Hears the details of the ad-free product that the VIP item asked for. The purchase screen itself belongs to
 * the billing service; without one the query ends with an error result and no details.
 */
public class PurchaseSkuDetailsListener implements SkuDetailsResponseListener {

	public final BillingHelper helper;

	public PurchaseSkuDetailsListener(BillingHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onSkuDetailsResponse(BillingResult result, List<?> details) {
		Log.i("Billing", "Product details for " + helper.sku + ": " + result);
	}
}
