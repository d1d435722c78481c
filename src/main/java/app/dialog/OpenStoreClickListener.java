/*
 * Opens the Play Store details page for the running app and records in preferences that the app
 * was rated. It builds the URL from the package name and sends it as an ACTION_VIEW intent.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import app.util.AppContext;
import app.prefs.PrefsUtils;

public final class OpenStoreClickListener implements OnClickListener {
	public final Activity activity;
	public final AppContext settings;

	public OpenStoreClickListener(Activity activity, AppContext settings) {
		this.activity = activity;
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		String packageName = activity.getPackageName();
		String url = PrefsUtils.newStringBuilder("https://play.google.com/store/apps/details?id=").append(packageName).toString();
		// ACTION_VIEW with an https URI lets the system pick whichever installed app handles the
		// link.
		Intent intentOpenStore = new Intent(Intent.ACTION_VIEW);
		intentOpenStore.setData(Uri.parse(url));
		// The preference is written only after startActivity returns; if no activity handles the
		// intent, the exception skips it and nothing opens.
		try {
			activity.startActivity(intentOpenStore);
			PrefsUtils.put(settings.prefs, "IsAppRatedOrReviewed", true);
		} catch (ActivityNotFoundException e) {
		}
	}
}
