package app.account;

/**
 * Holds at most one client; detach clears it so attach can be called again.
 */
public abstract class ClientBinding implements c.b.d.k.a {
    public c.b.d.k.f client = null;

    public void attach(c.b.d.k.f controller) {
        // A null controller is ignored and leaves any current client attached.
        if (controller != null) {
            this.client = controller;
            this.client.a(new c.b.d.k.w.b_2(this.client.a, this, this.client.a()));
        }
    }

    public void detach() {
        c.b.d.k.n current = this.client;
        // Detaching twice is harmless because the second call finds no client.
        if (current != null) {
            current.a(this);
            this.client = null;
        }
    }

    public abstract void onMessage(c.b.d.k.a_2 message);

    public abstract void onMessageText(c.b.d.k.a_2 message, String text);

    public abstract void onStatus(c.b.d.k.b_2 status);

    public abstract void onMessageFailed(c.b.d.k.a_2 message, String error);

    public abstract void onMessageSent(c.b.d.k.a_2 message, String error);
}
