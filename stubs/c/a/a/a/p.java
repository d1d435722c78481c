// Stand-in for the Play Billing library's connection to the billing service. There is no billing service here:
// only a test that binds one itself reaches onServiceConnected.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p implements ServiceConnection {
	private final d_2 client;
	private BillingClientStateListener listener;

	public p(d_2 client, BillingClientStateListener listener) {
		this.client = client;
		this.listener = listener;
	}

	/** The connection stops reporting to its listener (the client is ending it). */
	public void b() {
		listener = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		client.g = service;
		client.a = 2;
		if (listener != null)
			listener.a(q.k);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		client.g = null;
		client.a = 0;
	}
}
