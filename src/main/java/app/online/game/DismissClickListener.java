/*
 * Dismisses the stored message box on click; ChatDialog attaches it to buttons added without a
 * callback.
 */
package app.online.game;

import android.view.View;

import app.feedback.MessageBox;

public class DismissClickListener implements View.OnClickListener
{
	public final MessageBox dialog;

	public DismissClickListener(ChatDialog dialog, MessageBox box)
	{
		this.dialog = box;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
