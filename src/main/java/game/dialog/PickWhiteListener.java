/*
 * Click handler for the white side button: it writes the player's choices into GameSettings,
 * reports Side.WHITE and closes the dialog.
 */
package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import app.game.Side;

public final class PickWhiteListener implements OnClickListener {
	public final GameSettings game;
	public final CheckBox flagBox;
	public final SideCallback callback;
	public final CheckBox colorBox;
	public final NewGameDialog dialog;

	public PickWhiteListener(GameSettings game, CheckBox flagBox, SideCallback callback,
			CheckBox colorBox, NewGameDialog dialog) {
		this.game = game;
		this.flagBox = flagBox;
		this.callback = callback;
		this.colorBox = colorBox;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The settings are written before the callback so it sees the single-player choice from
		// the checkbox, white as the player's colour, and the game marked not started; the dialog
		// closes last.
		game.setSinglePlayer(flagBox.isChecked());
		game.setMyCheckersWhite(true);
		game.setGameStarted(false);
		if (callback != null) callback.onSideSelected(Side.WHITE);
		dialog.dismiss();
	}
}
