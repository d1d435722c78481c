package games.monetization;

import android.app.Activity;

import java.util.List;

import c.a.a.a.g;
import c.a.a.a.h;
import game.dialog.GameSettings;

/**
 * The app's billing wrapper for the one in-app product, the ad-free (VIP) upgrade: it holds the billing client
 * and hears the purchases the billing service reports. A purchase of the product unlocks the app.
 */
public class BillingHelper implements c.a.a.a.i {

	/** Told about purchases; the app passes one with nothing to do. */
	public interface PurchaseListener {
	}

	private static BillingHelper instance;

	public c.a.a.a.c_2 billingClient;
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
	public void a(g result, List<h> purchases) {
		if (result.a != 0 || purchases == null)
			return;
		for (h purchase : purchases)
			if (purchase.a.equals(sku))
				settings.unlockApp();
	}
}
