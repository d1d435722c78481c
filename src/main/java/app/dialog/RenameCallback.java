/*
 * Carries the game, settings and title button that the rename dialog's OK action works on, bound
 * to that button in showCategoryDialog.
 */
package app.dialog;

import android.widget.Button;

import game.dialog.GameSettings;
import game.dialog.CheckerStackBase;

public final class RenameCallback implements Renamable
{
	public final CheckerStackBase game;
	public final GameSettings database;
	public final Button button;

	public RenameCallback(CheckerStackBase game, GameSettings database, Button button)
	{
		this.game = game;
		this.database = database;
		this.button = button;
	}
}
