package games.monetization;

import android.app.Activity;

/**
 * Handed to the ads SDK when it initialises, for the ads manager of this activity. The SDK here is a stand-in
 * that initialises nothing, so it never reports back.
 */
public class AdsInitializationListener {

	public AdsInitializationListener(AdsManager ads, Activity activity) {
	}
}
