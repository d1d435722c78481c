/*
 * Handles a dialog's submit button: reads the text in its message field and passes it, empty or
 * not, to the callback, then dismisses. The callback runs first, while the dialog's views are
 * still present.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.view.View;
import android.widget.EditText;

import app.util.InputCallback;
import app.feedback.MessageBox;

public class SubmitClickListener implements View.OnClickListener
{
	public final MessageBox dialog;
	public final InputCallback listener;

	public SubmitClickListener(ChatDialog dialog, MessageBox box, InputCallback listener)
	{
		this.dialog = box;
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		String input = ((EditText) dialog.findViewById(R.id.message)).getText().toString();
		listener.onInput(input);
		dialog.dismiss();
	}
}
