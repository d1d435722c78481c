/*
 * Click handler that ReviewDialog.setButton installs when a listener is given. It dismisses the
 * MessageBox first when dismissOnClick is set, then passes the same view on to the wrapped
 * listener.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import app.feedback.MessageBox;

public class ChainedDismissClickListener implements OnClickListener {
	public final boolean dismissOnClick;
	public final MessageBox dialog;
	public final OnClickListener listener;

	public ChainedDismissClickListener(ReviewDialog reviewDialog, boolean dismissOnClick, MessageBox dialog, OnClickListener listener) {
		this.dismissOnClick = dismissOnClick;
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (dismissOnClick) {
			dialog.dismiss();
		}
		// This runs after the dismissal, so the wrapped listener always sees an already-dismissed
		// dialog.
		this.listener.onClick(view);
	}
}
