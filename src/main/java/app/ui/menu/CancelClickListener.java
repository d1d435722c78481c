/*
 * Cancel-button handler for MenuDialog. If cancelListener is set, it calls it with a null dialog
 * argument and leaves dismissal to it; otherwise it dismisses the menu.
 */
package app.ui.menu;

import android.view.View;
import android.view.View.OnClickListener;

public class CancelClickListener implements OnClickListener {
	public final MenuDialog menu;

	public CancelClickListener(MenuDialog menuDialog) {
		this.menu = menuDialog;
	}

	@Override
	public void onClick(View view) {
		if (this.menu.cancelListener != null) {
			this.menu.cancelListener.onCancel(null);
		} else {
			this.menu.dismiss();
		}
	}
}
