// Stand-in for the Play services tasks library: OnCompleteListener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
