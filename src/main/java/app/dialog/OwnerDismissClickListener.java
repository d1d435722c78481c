/*
 * Click handler that dismisses the given MessageBox on every click and has no other effect.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import app.feedback.MessageBox;

public class OwnerDismissClickListener implements OnClickListener {
	public final MessageBox dialog;

	public OwnerDismissClickListener(TextInputDialog ownerDialog, MessageBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
