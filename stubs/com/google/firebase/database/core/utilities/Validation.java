// Stand-in for the Firebase Realtime Database Validation.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;

public class Validation {
	/** Checks a path given to getReference. */
	public static void validateRootPathString(String path) {
		for (String key : path.split("/"))
			validateKey(key);
	}

	/** Keys may not hold '.', '#', '$', '[' or ']'. */
	public static void validateKey(String key) {
		if (key.matches(".*[.#$\\[\\]].*"))
			throw new DatabaseException("Invalid Firebase Database path: " + key);
	}
}
