/*
 * Click listener that dismisses the MessageBox it was given, used for the load dialog's cancel
 * button.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import app.feedback.MessageBox;

public class DismissClickListener implements OnClickListener
{
	public final MessageBox dialog;

	public DismissClickListener(RenameDialog renameDialog, MessageBox dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
