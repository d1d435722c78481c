package games.monetization;

import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Hears how the billing client's setup ended. The ad-free purchase can start only once setup succeeded; any
 * other result leaves the client not ready, so the VIP item does nothing.
 */
public class BillingStateListener implements BillingClientStateListener {

	/** Hands the client to the helper, which the VIP purchase goes through. */
	public BillingStateListener(BillingHelper helper, BillingClientImpl client) {
		helper.billingClient = client;
	}

	@Override
	public void onBillingSetupFinished(BillingResult result) {
		Log.i("Billing", "Billing setup finished: " + result);
	}
}
