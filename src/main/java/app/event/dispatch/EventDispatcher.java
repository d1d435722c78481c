/*
 * Receives purchase updates from the Play Billing client and passes each purchase to the one
 * handler given at construction, in list order. The billing result is never inspected, and a null
 * or empty list calls the handler zero times.
 */
package app.event.dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

public class EventDispatcher implements PurchasesUpdatedListener
{
    public final PurchaseHandler handler;

    public void onPurchasesUpdated(final BillingResult event, final List<Purchase> list) {
        if (list != null && !list.isEmpty()) {
            final Iterator<Purchase> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.handler.handle(iterator.next());
            }
        }
    }

    public EventDispatcher(final PurchaseHandler handler) {
        this.handler = handler;
    }
}
