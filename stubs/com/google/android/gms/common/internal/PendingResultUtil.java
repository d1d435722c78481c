// Stand-in for Play services PendingResultUtil: turns a pending result into a task. The stand-in's
// pending results already hold the converted answer, so the converters are not needed.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.Task;

public class PendingResultUtil {
	public static <R> Task<R> toTask(PendingResult<R> pending, Object... converters) {
		return pending.failure != null ? Task.<R>failed(pending.failure) : Task.done(pending.result);
	}
}
