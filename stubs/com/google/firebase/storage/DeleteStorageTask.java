// Stand-in for Firebase Storage DeleteStorageTask: deletes the file and completes the source.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DeleteStorageTask implements Runnable {
	private final StorageReference reference;
	private final TaskCompletionSource<Void> source;

	public DeleteStorageTask(StorageReference reference, TaskCompletionSource<Void> source) {
		this.reference = reference;
		this.source = source;
	}

	@Override
	public void run() {
		if (reference.delete())
			source.setResult(null);
		else
			source.setException(new Exception("Object does not exist at location: " + reference.path));
	}
}
