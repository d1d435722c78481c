// Stand-in for Firebase Storage FirebaseStorage: one in-memory store of files by path, per process.
package com.google.firebase.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseStorage {
	private static FirebaseStorage instance;
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

	public static synchronized FirebaseStorage getInstance() {
		if (instance == null)
			instance = new FirebaseStorage();
		return instance;
	}

	public StorageReference getReference(String path) {
		return new StorageReference(this, path);
	}
}
