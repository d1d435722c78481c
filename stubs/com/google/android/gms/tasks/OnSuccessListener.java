// Stand-in for the Play services tasks library: OnSuccessListener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
	void onSuccess(T result);
}
