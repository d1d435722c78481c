package app.account;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;

/**
 * Listens to the children of at most one reference; detach clears it so attach can be called again.
 */
public abstract class ClientBinding implements ChildEventListener {
    public DatabaseReference reference = null;

    public void attach(DatabaseReference reference) {
        // A null reference is ignored and leaves any current reference attached.
        if (reference != null) {
            this.reference = reference;
            this.reference.addEventRegistration(new ChildEventRegistration(this.reference.repo, this, this.reference.getPath()));
        }
    }

    public void detach() {
        Query current = this.reference;
        // Detaching twice is harmless because the second call finds no reference.
        if (current != null) {
            current.removeEventListener(this);
            this.reference = null;
        }
    }

    public abstract void onChildRemoved(DataSnapshot child);

    public abstract void onChildAdded(DataSnapshot child, String previousKey);

    public abstract void onCancelled(DatabaseError error);

    public abstract void onChildChanged(DataSnapshot child, String previousKey);

    public abstract void onChildMoved(DataSnapshot child, String previousKey);
}
