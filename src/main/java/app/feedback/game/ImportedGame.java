package app.feedback.game;

import game.dialog.CheckerStackBase;

/**
 * A saved game imported with its own player names and result; shown in the load-game list without
 * rename or delete.
 */
public class ImportedGame extends CheckerStackBase {
	public String whiteName;
	public String blackName;
	public String result;
}
