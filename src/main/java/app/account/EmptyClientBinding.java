package app.account;

/**
 * Adapter with empty message, status and sent handlers; subclasses still implement the text and
 * failure callbacks.
 */
public abstract class EmptyClientBinding extends ClientBinding {
    @Override
    public void onMessage(c.b.d.k.a_2 message) {
    }

    @Override
    public void onStatus(c.b.d.k.b_2 status) {
    }

    @Override
    public void onMessageSent(c.b.d.k.a_2 message, String error) {
    }
}
