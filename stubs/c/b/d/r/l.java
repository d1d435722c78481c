// Stand-in for Firebase Storage (obfuscated StorageReference): a file or folder path in the in-memory store.
package c.b.d.r;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class l {
	final d_2 storage;
	final String path;
	public final Uri d;

	public l(d_2 storage, String path) {
		this.storage = storage;
		this.path = path.replaceAll("^/+|/+$", "");
		this.d = Uri.parse("/" + this.path);
	}

	/** putBytes */
	public a0 a(byte[] bytes) {
		synchronized (storage) {
			storage.files.put(path, bytes.clone());
		}
		a0 task = new a0();
		task.done(this);
		return task;
	}

	/** getBytes: fails when the file is missing or larger than max. */
	public com.google.android.gms.tasks.Task<byte[]> a(long max) {
		byte[] bytes;
		synchronized (storage) {
			bytes = storage.files.get(path);
		}
		if (bytes == null)
			return com.google.android.gms.tasks.Task.failed(new Exception("Object does not exist at location: " + path));
		if (bytes.length > max)
			return com.google.android.gms.tasks.Task.failed(new Exception("The maximum allowed buffer size was exceeded."));
		return com.google.android.gms.tasks.Task.done(bytes.clone());
	}

	/** list: the files and folders directly under this folder, in one page. */
	public com.google.android.gms.tasks.Task<f> a(Integer maxResults, String pageToken) {
		List<l> items = new ArrayList<l>();
		List<l> prefixes = new ArrayList<l>();
		List<String> folders = new ArrayList<String>();
		synchronized (storage) {
			for (String file : storage.files.keySet())
				if (file.startsWith(path + "/")) {
					String rest = file.substring(path.length() + 1);
					int slash = rest.indexOf('/');
					if (slash < 0)
						items.add(new l(storage, file));
					else if (!folders.contains(rest.substring(0, slash))) {
						folders.add(rest.substring(0, slash));
						prefixes.add(new l(storage, path + "/" + rest.substring(0, slash)));
					}
				}
		}
		return com.google.android.gms.tasks.Task.done(new f(items, prefixes));
	}

	/** Deletes the file; false when there was none. */
	boolean delete() {
		synchronized (storage) {
			return storage.files.remove(path) != null;
		}
	}
}
