// Stand-in for the Firebase Realtime Database ValueEventListener: told the value at its path
// when it is registered and after every change of it.
package com.google.firebase.database;

public interface ValueEventListener {
	void onDataChange(DataSnapshot snapshot);
}
