package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.feedback.MessageBox;
import app.feedback.StringResources;
import app.util.AppContext;

public class ReviewDialog extends MessageBox {

	public ReviewDialog(Context context) {
		super(context, R.layout.review_dialog, MessageBox.defaultBackground);
	}

	/**
	 * Shows a dialog asking the user to rate the app. Conditions are applied before deciding to display the dialog.
	 * If some conditions apply the dialog is not displayed and <tt>false</tt> is returned to the caller.
	 * 
	 * @param activity
	 *            application's activity that conditionally shows the dialog
	 * @param headerTextResourceId
	 *            resource id for the header text to show in the dialog
	 * @param settings
	 *            Application's settings manager
	 * @return <tt>true</tt> if the dialog was displayed, <tt>false</tt> otherwise.
	 */
	public static boolean maybeShowReviewDialog(final Activity activity, final int headerTextResourceId, final AppContext settings) {
		// Returns false, without touching the flag, for the first three launches, so the prompt
		// can first appear on the fourth launch.
		if (settings.getLaunchCount() <= 3) {
			return false;
		}

		if (!settings.isEligible()) {
			return false;
		}

		if (!settings.getBoolean("showAdvancedReviewDialog3", true)) {
			return false;
		}
		// The flag is cleared before showing, so the prompt is offered at most once even if the
		// user never answers.
		settings.setBoolean("showAdvancedReviewDialog3", false);
		// Builds and shows the dialog 100 ms later on the current thread's looper, so true is
		// returned before the dialog exists.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ReviewDialog dialog = new ReviewDialog(activity);
				dialog.setCancelable(false);
				TextView headerView = (TextView) dialog.findViewById(R.id.header);
				headerView.setText(headerTextResourceId);
				TextView messageView = (TextView) dialog.findViewById(R.id.message);
				messageView.setText(StringResources.term_message_how_many_stars);
				View buttonsContainer = dialog.findViewById(R.id.containerButtons);
				// Buttons stay hidden until a star is tapped; RatingStarsClickListener reveals
				// them.
				buttonsContainer.setVisibility(View.INVISIBLE);
				Button reviewButton = (Button) dialog.findViewById(R.id.dialogButtonB);
				dialog.setButton(activity, R.id.dialogButtonB, StringResources.term_button_review, new OpenStoreClickListener(activity, settings));
				// The review button is wired now but hidden; only a five-star rating shows it.
				reviewButton.setVisibility(View.GONE);
				int[] starIds = { R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5 };
				RatingStarsClickListener starsListener = new RatingStarsClickListener(starIds, dialog, settings, buttonsContainer, activity, reviewButton, headerView,
						messageView);
				for (int starId : starIds) {
					((ImageView) dialog.findViewById(starId)).setOnClickListener(starsListener);
				}
				MessageBox.showIfActive(activity, dialog);
			}
		}, 100);

		return true;
	}

	public void setButton(Context context, int buttonId, int textId, View.OnClickListener clickListener) {
		Button button = (Button) this.findViewById(buttonId);
		button.setText(textId);
		// A null listener gives a plain dismiss; otherwise the dialog is dismissed before the
		// listener runs.
		button.setOnClickListener((clickListener == null) ? new ConditionalDismissClickListener(this, true, this) : new ChainedDismissClickListener(this, true, this, clickListener));
	}
}
