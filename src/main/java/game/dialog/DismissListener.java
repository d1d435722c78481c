/*
 * Click handler that only closes the given new-game dialog; it serves as the cancel button in
 * showNewGame.
 */
package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;

public final class DismissListener implements OnClickListener {
	public final NewGameDialog dialog;

	public DismissListener(NewGameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
