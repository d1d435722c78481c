package games.monetization;

import android.app.Activity;

import app.util.Callback;

/**
 * The app's ads wrapper: the interstitial shown before an action, and the ad units it loads. This build carries
 * no ads SDK (its entry point is a stand-in), so no ad is ever loaded or shown and each action runs at once.
 */
public class AdsManager {

	private static AdsManager instance;

	public Activity activity;
	public boolean needsReload;
	public boolean adUnitsSet;
	public String interstitialUnitId;
	public String appOpenUnitId;

	public static AdsManager getInstance() {
		if (instance == null)
			instance = new AdsManager();
		return instance;
	}

	/** Ads are off: nothing can be loaded without an ads SDK. */
	public boolean isEnabled() {
		return false;
	}

	public void loadAds(Activity activity, String interstitialUnitId, String appOpenUnitId) {
		this.activity = activity;
		this.interstitialUnitId = interstitialUnitId;
		this.appOpenUnitId = appOpenUnitId;
		adUnitsSet = true;
	}

	/** Runs the action; it would follow an interstitial ad, and none is shown. */
	public void runAction(Callback action) {
		action.onResult(null);
	}
}
