// Stand-in for the Play Billing library's Purchase: the purchased product id (a). The billing stand-in never
// makes one; only a test may.
package c.a.a.a;

public class h {
	public final String a;

	public h(String sku) {
		this.a = sku;
	}
}
