package game.dialog;

import app.game.Side;

// Told which side the player picked in the new-game dialog.
public interface SideCallback {
	void onSideSelected(Side side);
}
