// Stand-in for the Play Billing library's Purchase: the purchased product id (getSku). The
// billing stand-in never makes one; only a test may.
package com.android.billingclient.api;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
