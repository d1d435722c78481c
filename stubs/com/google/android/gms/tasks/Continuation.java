// Stand-in for the Play services tasks library: Continuation.
package com.google.android.gms.tasks;

public interface Continuation {
	Object then(Task task) throws Exception;
}
