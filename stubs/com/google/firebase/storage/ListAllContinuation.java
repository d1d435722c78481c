// Stand-in for Firebase Storage the continuation of StorageReference.listAll: gathers the listed page into the lists and
// completes the source with all of it.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.Executor;

public class ListAllContinuation implements Continuation {
	private final List<StorageReference> prefixes;
	private final List<StorageReference> items;
	private final TaskCompletionSource<ListResult> source;

	public ListAllContinuation(StorageReference reference, List prefixes, List items, Executor executor, TaskCompletionSource source) {
		this.prefixes = prefixes;
		this.items = items;
		this.source = source;
	}

	@Override
	public Object then(Task task) {
		if (!task.isSuccessful()) {
			source.setException(task.getException());
			return null;
		}
		ListResult page = (ListResult) task.getResult();
		prefixes.addAll(page.getPrefixes());
		items.addAll(page.getItems());
		source.setResult(new ListResult(items, prefixes));
		return null;
	}
}
