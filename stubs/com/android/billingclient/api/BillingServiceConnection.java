// Stand-in for the Play Billing library's connection to the billing service. There is no
// billing service here: only a test that binds one itself reaches onServiceConnected.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
	private final BillingClientImpl client;
	private BillingClientStateListener listener;

	public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
		this.client = client;
		this.listener = listener;
	}

	/** The connection stops reporting to its listener (the client is ending it). */
	public void markDisconnectedAndCleanUp() {
		listener = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		client.service = service;
		client.clientState = 2;
		if (listener != null)
			listener.onBillingSetupFinished(BillingResults.OK);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		client.service = null;
		client.clientState = 0;
	}
}
