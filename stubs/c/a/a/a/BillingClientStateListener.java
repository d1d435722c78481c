// Stand-in for the Play Billing library's BillingClientStateListener: a(result) = onBillingSetupFinished.
// (The app names this type only through its own BillingStateListener, so the name here is free.)
package c.a.a.a;

public interface BillingClientStateListener {
	void a(g result);
}
