package games.monetization;

import android.app.Activity;

import app.event.dispatch.PurchaseHandler;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import game.dialog.GameSettings;

/**
 * The app's billing wrapper for the one in-app product, the ad-free (VIP) upgrade: it holds the billing client
 * and handles the purchases that the billing service reports through EventDispatcher. A purchase of the product
 * unlocks the app.
 */
public class BillingHelper implements PurchaseHandler {

	/** Told about purchases; the app passes one with nothing to do. */
	public interface PurchaseListener {
	}

	private static BillingHelper instance;

	public BillingClient billingClient;
	public GameSettings settings;
	public String sku;
	public Activity activity;
	public PurchaseListener listener;

	public static BillingHelper getInstance() {
		if (instance == null)
			instance = new BillingHelper();
		return instance;
	}

	@Override
	public void handle(Purchase purchase) {
		if (purchase.getSku().equals(sku))
			settings.unlockApp();
	}
}
