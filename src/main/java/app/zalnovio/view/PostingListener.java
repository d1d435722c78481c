/*
 * Posts a Runnable to the dice drawer's view that shows the roll's two dice, then forwards the
 * result to the wrapped callback at once. The roll's values are read only when the Runnable runs.
 */
package app.zalnovio.view;

import app.util.Callback;
import app.reversi.DiceRoll;

public class PostingListener implements Callback {
    public final DiceDrawer boardDrawer;
    public final DiceRoll roll;
    public final Callback listener;

    public void onResult(Object param) {
        boardDrawer.view.post(new Runnable() {
            @Override
            public void run() {
                boardDrawer.setDiceValues(roll.die1, roll.die2);
            }
        });
        listener.onResult(param);
    }

    public PostingListener(DiceDrawer boardDrawer, DiceRoll roll, Callback listener) {
        this.boardDrawer = boardDrawer;
        this.roll = roll;
        this.listener = listener;
    }
}
