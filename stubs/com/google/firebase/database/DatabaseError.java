// Stand-in for the Firebase Realtime Database DatabaseError: the type of ClientBinding.onCancelled;
// the stand-in cancels no listener, so none is made.
package com.google.firebase.database;

public class DatabaseError {
}
