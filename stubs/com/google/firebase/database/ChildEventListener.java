// Stand-in for the Firebase Realtime Database ChildEventListener: told of added, changed and
// removed children (the stand-in moves and cancels nothing).
package com.google.firebase.database;

public interface ChildEventListener {
	void onChildAdded(DataSnapshot child, String previousKey);

	void onChildChanged(DataSnapshot child, String previousKey);

	void onChildRemoved(DataSnapshot child);
}
