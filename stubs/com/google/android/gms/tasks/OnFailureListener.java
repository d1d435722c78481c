// Stand-in for the Play services tasks library: OnFailureListener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
	void onFailure(Exception e);
}
