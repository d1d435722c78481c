// Stand-in for the Play Billing library's product-details timeout: the query took too long.
package c.a.a.a;

public class d0 implements Runnable {
	private final d_2 client;
	private final SkuDetailsResponseListener listener;

	public d0(d_2 client, SkuDetailsResponseListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void run() {
		client.f.a(b.b.k.v.a(24, 8, q.m));
		listener.a(q.m, null);
	}
}
