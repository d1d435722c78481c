/*
 * Handles clicks on the five rating stars. It finds which star was clicked, redraws all five, and
 * saves the star count. On the first click only, it also reveals the dialog's buttons, and a
 * five-star rating switches the dialog to a thank-you and review prompt.
 */
package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.feedback.StringResources;
import app.util.AppContext;

public final class RatingStarsClickListener implements OnClickListener {
	public final int[] starIds;
	public final View starsContainer;
	public final Activity activity;
	public final Button dismissButton;
	public final TextView headerView;
	public final TextView messageView;
	public final ReviewDialog dialog;
	public final AppContext settings;

	public RatingStarsClickListener(int[] starIds, ReviewDialog dialog, AppContext settings, View starsContainer, Activity activity, Button dismissButton, TextView headerView,
			TextView messageView) {
		this.starIds = starIds;
		this.dialog = dialog;
		this.settings = settings;
		this.starsContainer = starsContainer;
		this.activity = activity;
		this.dismissButton = dismissButton;
		this.headerView = headerView;
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view) {
		int clickedStars = -1;
		// Assumes starIds holds at least five ids.
		for (int i = 0; i < 5; ++i) {
			if (starIds[i] == view.getId()) {
				clickedStars = i;
			}

			ImageView star = (ImageView) dialog.findViewById(starIds[i]);
			// clickedStars is set during the loop, so stars before the clicked one are drawn while
			// it is still -1 and come out full. Clicking the third star (i=2) gives full, full,
			// full, frame, frame. If no id matches, all five stay full.
			star.setImageResource((i > clickedStars && clickedStars != -1) ? R.drawable.star_frame : R.drawable.star_full);
		}
		// Stores 1 to 5, or 0 if the clicked view matched no star id.
		settings.prefs.edit().putInt("KEY_STARS", clickedStars + 1).commit();

		// ReviewDialog starts this container INVISIBLE, so the block runs only on the first star
		// click. Later clicks only redraw the stars and save the count.
		if (starsContainer.getVisibility() != View.VISIBLE) {
			// Index 4 is the fifth star. It shows the review button, which ReviewDialog wired to
			// OpenStoreClickListener.
			if (clickedStars == 4) {
				dialog.setButton(activity, R.id.dialogButtonA, StringResources.term_button_cancel, null);

				dismissButton.setVisibility(View.VISIBLE);
				headerView.setText(StringResources.term_header_thanks);
				messageView.setText(StringResources.term_message_leave_review);
			} else {
				dialog.setButton(activity, R.id.dialogButtonA, StringResources.term_button_ok, null);
			}

			starsContainer.setVisibility(View.VISIBLE);
		}
	}
}
