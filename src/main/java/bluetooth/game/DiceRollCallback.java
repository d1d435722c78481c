/*
 * Sends the stored dice pair when its result arrives, ignoring the result object: a Dice message
 * whose payload joins both values, for example 3 and 5 become "35", which is the form
 * onMessageReceived parses.
 */
package bluetooth.game;

import app.online.game.MarkedText;
import app.online.game.MessageType;
import app.util.Callback;

public class DiceRollCallback implements Callback {

	public final BluetoothGame game;
	public final int die1;
	public final int die2;

	public DiceRollCallback(BluetoothGame game, int die1, int die2) {
		this.game = game;
		this.die1 = die1;
		this.die2 = die2;
	}

	@Override
	public void onResult(Object ob) {
		final MarkedText message = new MarkedText(MessageType.Dice, "" + this.die1 + this.die2);
		this.game.sendMessage(message);
	}
}
