// Stand-in for Firebase Storage ListResult.
package com.google.firebase.storage;

import java.util.List;

public class ListResult {
	private final List<StorageReference> items;
	private final List<StorageReference> prefixes;

	public ListResult(List<StorageReference> items, List<StorageReference> prefixes) {
		this.items = items;
		this.prefixes = prefixes;
	}

	public List<StorageReference> getItems() {
		return items;
	}

	public List<StorageReference> getPrefixes() {
		return prefixes;
	}
}
