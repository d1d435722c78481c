package games.monetization;

import android.util.Log;

import c.a.a.a.g;

/**
 * Hears how the billing client's setup ended. The ad-free purchase can start only once setup succeeded; any
 * other result leaves the client not ready, so the VIP item does nothing.
 */
public class BillingStateListener implements c.a.a.a.BillingClientStateListener {

	/** Hands the client to the helper, which the VIP purchase goes through. */
	public BillingStateListener(BillingHelper helper, c.a.a.a.d_2 client) {
		helper.billingClient = client;
	}

	@Override
	public void a(g result) {
		Log.i("Billing", "Billing setup finished: " + result);
	}
}
