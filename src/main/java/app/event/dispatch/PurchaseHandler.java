package app.event.dispatch;

import com.android.billingclient.api.Purchase;

/**
 * Receives the purchases that EventDispatcher hands on, one at a time.
 */
public interface PurchaseHandler {
    void handle(Purchase purchase);
}
