package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elmelio.tavla.turkey.zalnovio.R;
import game.dialog.GameSettings;

/** The rate-the-app prompt: stars, then five stars show the review button that opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {
	Activity activity;
	GameSettings settings;

	@Before
	public void fifthLaunch() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.getSharedPreferences("Preferences", 0).edit().putInt("LaunchCount", 4).commit();
		settings = new GameSettings(activity);
	}

	ReviewDialog show() {
		assertTrue(ReviewDialog.maybeShowReviewDialog(activity, R.string.app_name, settings));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ReviewDialog dialog = (ReviewDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.containerButtons).getVisibility());
		return dialog;
	}

	@Test
	public void fiveStarsThenReviewOpensTheStorePage() {
		ReviewDialog dialog = show();
		dialog.findViewById(R.id.star_5).performClick();
		View review = dialog.findViewById(R.id.dialogButtonB);
		assertEquals(View.VISIBLE, review.getVisibility());
		assertEquals(activity.getString(R.string.term_header_thanks), ((TextView) dialog.findViewById(R.id.header)).getText().toString());
		review.performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
		assertFalse(settings.isEligible());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fewerStarsOfferNoReviewAndThePromptComesOnce() {
		ReviewDialog dialog = show();
		dialog.findViewById(R.id.star_3).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.containerButtons).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialogButtonB).getVisibility());
		assertEquals(3, settings.prefs.getInt("KEY_STARS", 0));
		assertFalse(ReviewDialog.maybeShowReviewDialog(activity, R.string.app_name, settings));
	}
}
