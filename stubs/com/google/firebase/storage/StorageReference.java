// Stand-in for Firebase Storage StorageReference: a file or folder path in the in-memory store.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class StorageReference {
	final FirebaseStorage storage;
	final String path;
	public final Uri storageUri;

	public StorageReference(FirebaseStorage storage, String path) {
		this.storage = storage;
		this.path = path.replaceAll("^/+|/+$", "");
		this.storageUri = Uri.parse("/" + this.path);
	}

	public UploadTask putBytes(byte[] bytes) {
		synchronized (storage) {
			storage.files.put(path, bytes.clone());
		}
		UploadTask task = new UploadTask();
		task.done(this);
		return task;
	}

	/** Fails when the file is missing or larger than max. */
	public Task<byte[]> getBytes(long max) {
		byte[] bytes;
		synchronized (storage) {
			bytes = storage.files.get(path);
		}
		if (bytes == null)
			return Task.failed(new Exception("Object does not exist at location: " + path));
		if (bytes.length > max)
			return Task.failed(new Exception("The maximum allowed buffer size was exceeded."));
		return Task.done(bytes.clone());
	}

	/** The files and folders directly under this folder, in one page. */
	public Task<ListResult> listHelper(Integer maxResults, String pageToken) {
		List<StorageReference> items = new ArrayList<StorageReference>();
		List<StorageReference> prefixes = new ArrayList<StorageReference>();
		List<String> folders = new ArrayList<String>();
		synchronized (storage) {
			for (String file : storage.files.keySet())
				if (file.startsWith(path + "/")) {
					String rest = file.substring(path.length() + 1);
					int slash = rest.indexOf('/');
					if (slash < 0)
						items.add(new StorageReference(storage, file));
					else if (!folders.contains(rest.substring(0, slash))) {
						folders.add(rest.substring(0, slash));
						prefixes.add(new StorageReference(storage, path + "/" + rest.substring(0, slash)));
					}
				}
		}
		return Task.done(new ListResult(items, prefixes));
	}

	/** Deletes the file; false when there was none. */
	boolean delete() {
		synchronized (storage) {
			return storage.files.remove(path) != null;
		}
	}
}
