// Stand-in for the Play Billing library's PurchasesUpdatedListener: a(result, purchases) = onPurchasesUpdated.
package c.a.a.a;

import java.util.List;

public interface i {
	void a(g result, List<h> purchases);
}
