// Stand-in for the Play Billing library's product-details query task. No billing service answers here, so the
// query reports "service unavailable" with no details.
package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class a0 implements Callable<Void> {
	private final d_2 client;
	private final SkuDetailsResponseListener listener;

	public a0(d_2 client, String type, ArrayList<String> skus, SkuDetailsResponseListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public Void call() {
		client.f.a(b.b.k.v.a(41, 8, q.c));
		listener.a(q.c, null);
		return null;
	}
}
