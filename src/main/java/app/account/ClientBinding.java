package app.account;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;

/**
 * Holds at most one client; detach clears it so attach can be called again.
 */
public abstract class ClientBinding implements ChildEventListener {
    public DatabaseReference client = null;

    public void attach(DatabaseReference controller) {
        // A null controller is ignored and leaves any current client attached.
        if (controller != null) {
            this.client = controller;
            this.client.addEventRegistration(new ChildEventRegistration(this.client.repo, this, this.client.getPath()));
        }
    }

    public void detach() {
        Query current = this.client;
        // Detaching twice is harmless because the second call finds no client.
        if (current != null) {
            current.removeEventListener(this);
            this.client = null;
        }
    }

    public abstract void onChildRemoved(DataSnapshot child);

    public abstract void onChildAdded(DataSnapshot child, String previousKey);

    public abstract void onCancelled(DatabaseError error);

    public abstract void onChildChanged(DataSnapshot child, String previousKey);

    public abstract void onChildMoved(DataSnapshot child, String previousKey);
}
