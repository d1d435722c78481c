// Stand-in for the Firebase Realtime Database Transaction.Handler: given the current value at
// the path, returns the value to write there (null deletes), or ABORT to leave it; it runs under the
// database's lock.
package com.google.firebase.database;

public class Transaction {
	public interface Handler {
		Object ABORT = new Object();

		Object doTransaction(DataSnapshot current);
	}
}
