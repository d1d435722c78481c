package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import app.feedback.MessageBox;
import app.online.game.SubmitClickListener;
import app.util.InputCallback;

/**
 * Dialog with a header, one text field and two buttons; a button with a callback hands it the typed text.
 */
public class TextInputDialog extends MessageBox {

	public TextInputDialog(Context context) {
		super(context, R.layout.text_input_dialog, MessageBox.defaultBackground);
	}

	public void setButton(int buttonId, int textId, InputCallback callback) {
		Button button = (Button) findViewById(buttonId);
		button.setText(textId);
		button.setOnClickListener(callback == null ? new OwnerDismissClickListener(this, this) : new SubmitClickListener(null, this, callback));
	}

	public static TextInputDialog showTwoButton(Context context, int headerId, int okTextId, int cancelTextId, InputCallback ok, InputCallback cancel) {
		TextInputDialog dialog = new TextInputDialog(context);
		((TextView) dialog.findViewById(R.id.header)).setText(headerId);
		dialog.setButton(R.id.dialogButtonA, okTextId, ok);
		dialog.setButton(R.id.dialogButtonB, cancelTextId, cancel);
		showIfActive(context, dialog);
		return dialog;
	}
}
