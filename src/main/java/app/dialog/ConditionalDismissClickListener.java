/*
 * Click handler that does nothing but dismiss the MessageBox when dismissOnClick is true.
 * ReviewDialog.setButton installs it, always with true, for buttons that have no listener of their
 * own.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import app.feedback.MessageBox;

public class ConditionalDismissClickListener implements OnClickListener {
	public final boolean dismissOnClick;
	public final MessageBox dialog;

	public ConditionalDismissClickListener(ReviewDialog reviewDialog, boolean dismissOnClick, MessageBox dialog) {
		this.dismissOnClick = dismissOnClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dismissOnClick) {
			dialog.dismiss();
		}
	}
}
