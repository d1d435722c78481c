/*
 * Runnable that hands one MarkedText to the owner's onMoveReceived when run, holding the message
 * until then.
 */
package app.online.game;

public class SendMessageTask implements Runnable {
    public final OnlineGame owner;
    public final MarkedText message;

    public SendMessageTask(OnlineGame owner, MarkedText message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.onMoveReceived(message);
    }
}
