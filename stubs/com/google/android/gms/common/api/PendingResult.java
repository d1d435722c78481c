// Stand-in for Play services PendingResult: the stand-in's calls answer at once, so it holds the
// answer, or the failure.
package com.google.android.gms.common.api;

public class PendingResult<R> {
	public final R result;
	public final Exception failure;

	public PendingResult(R result, Exception failure) {
		this.result = result;
		this.failure = failure;
	}
}
