package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.feedback.MessageBox;
import app.util.AppContext;

/**
 * Question with a title, a message and two buttons; each button closes the dialog, then runs its listener.
 */
public class DoubleButtonDialog extends MessageBox {

	public DoubleButtonDialog(Context context) {
		super(context, R.layout.double_button_dialog, MessageBox.defaultBackground);
	}

	public void setButton(int buttonId, int textId, View.OnClickListener listener) {
		Button button = (Button) findViewById(buttonId);
		button.setText(textId);
		button.setOnClickListener(listener == null ? new DismissClickListener(null, this) : new ChainedDismissClickListener(null, true, this, listener));
	}

	public static DoubleButtonDialog create(Context context, int titleId, int messageId, int buttonAText, int buttonBText,
			View.OnClickListener a, View.OnClickListener b) {
		DoubleButtonDialog dialog = new DoubleButtonDialog(context);
		dialog.setTitleAndMessage(titleId, messageId);
		dialog.setButton(R.id.dialogButtonA, buttonAText, a);
		dialog.setButton(R.id.dialogButtonB, buttonBText, b);
		showIfActive(context, dialog);
		return dialog;
	}

	/**
	 * Same as create, with a "don't show again" box: ticking it stores false under flagKey.
	 */
	public static DoubleButtonDialog showWithCheckbox(Context context, int titleId, int messageId, int buttonAText, int buttonBText,
			View.OnClickListener a, View.OnClickListener b, final AppContext settings, final String flagKey, boolean checked) {
		DoubleButtonDialog dialog = create(context, titleId, messageId, buttonAText, buttonBText, a, b);
		CheckBox box = (CheckBox) dialog.findViewById(R.id.checkBox);
		box.setChecked(checked);
		box.setVisibility(View.VISIBLE);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				settings.setBoolean(flagKey, !isChecked);
			}
		});
		return dialog;
	}
}
