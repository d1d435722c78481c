package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.feedback.MessageBox;

/**
 * "Please wait" dialog with a turning image; the one on screen is kept in current.
 */
public class WaitingDialog extends MessageBox {

	public static WaitingDialog current;

	public WaitingDialog(Context context) {
		super(context, R.layout.waiting_dialog, MessageBox.defaultBackground);
	}

	public static WaitingDialog show(Activity activity) {
		WaitingDialog dialog = new WaitingDialog(activity);
		showIfActive(activity, dialog);
		startAnimation(dialog);
		if (current != null)
			current.dismiss();
		current = dialog;
		return dialog;
	}

	/**
	 * Closes the tracked dialog; it is no longer current when its dismiss listener runs, so no
	 * cancel callback fires.
	 */
	public static void dismissCurrent() {
		WaitingDialog dialog = current;
		current = null;
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public static void startAnimation(WaitingDialog dialog) {
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		dialog.findViewById(R.id.progress).startAnimation(rotate);
	}
}
