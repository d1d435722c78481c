package app.event.dispatch;

import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.i;

import java.util.Iterator;
import java.util.List;

public class EventDispatcher implements i
{
    public final PurchaseHandler handler;

    /**
     * Each item of a non-null, non-empty list goes to the handler in list order; the event itself
     * is not passed on.
     */
    public void a(final g event, final List<h> list) {
        if (list != null && !list.isEmpty()) {
            final Iterator<h> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.handler.handle(iterator.next());
            }
        }
    }

    public EventDispatcher(final PurchaseHandler handler) {
        this.handler = handler;
    }
}
