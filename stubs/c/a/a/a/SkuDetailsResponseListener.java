// Stand-in for the Play Billing library's SkuDetailsResponseListener: a(result, details) = onSkuDetailsResponse.
// (The app names this type only through its own PurchaseSkuDetailsListener, so the name here is free.)
package c.a.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {
	void a(g result, List<?> details);
}
