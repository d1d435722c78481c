// Stand-in for the Play Billing library's internal logger (its real name is obfuscated in the library, so this one is
// named for what it does): writes to android.util.Log. It also makes the billing log events, failureEvent and
// successEvent.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class BillingLogger {
	public static void logVerbose(String tag, String message) {
		Log.v(tag, message);
	}

	public static void logWarn(String tag, String message, Throwable error) {
		Log.w(tag, message, error);
	}

	public static void logWarn(String tag, String message) {
		Log.w(tag, message);
	}

	/** A billing log event: why (reason), which call (type) and its result. */
	public static Object failureEvent(int reason, int type, BillingResult result) {
		return "billing event " + type + " failed, reason " + reason + ": " + result;
	}

	/** A billing log event for a call that succeeded. */
	public static Object successEvent(int type) {
		return "billing event " + type + " succeeded";
	}
}
