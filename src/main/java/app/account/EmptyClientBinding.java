package app.account;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Adapter with empty removed, cancelled and moved handlers; subclasses still implement the added and
 * changed callbacks.
 */
public abstract class EmptyClientBinding extends ClientBinding {
    @Override
    public void onChildRemoved(DataSnapshot child) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onChildMoved(DataSnapshot child, String previousKey) {
    }
}
