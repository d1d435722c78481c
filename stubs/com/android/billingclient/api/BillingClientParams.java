// Stand-in for the Play Billing library's client parameters (the pending-purchases setting);
// it holds nothing here.
package com.android.billingclient.api;

public class BillingClientParams {
}
