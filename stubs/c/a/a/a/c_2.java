// Stand-in for the Play Billing library's BillingClient: a() = isReady.
package c.a.a.a;

public abstract class c_2 {
	public abstract boolean a();
}
