package app.event.dispatch;

/**
 * Receives the purchases that EventDispatcher hands on, one at a time.
 */
public interface PurchaseHandler {
    void handle(c.a.a.a.h purchase);
}
