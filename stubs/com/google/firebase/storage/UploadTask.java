// Stand-in for Firebase Storage UploadTask.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<Object> {
	void done(StorageReference reference) {
		complete(reference, null);
	}

	public UploadTask addOnSuccessListener(OnSuccessListener listener) {
		super.addOnSuccessListener(listener);
		return this;
	}
}
