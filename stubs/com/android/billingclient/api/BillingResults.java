// Stand-in for the Play Billing library's table of fixed BillingResults.
package com.android.billingclient.api;

public class BillingResults {
	public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2, "Billing service unavailable on device.");
	public static final BillingResult CLIENT_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
	public static final BillingResult EMPTY_SKU_TYPE = new BillingResult(5, "SKU type can't be empty.");
	public static final BillingResult INTERNAL_ERROR = new BillingResult(6, "An internal error occurred.");
	public static final BillingResult OK = new BillingResult(0, "");
	public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
	public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
}
