/*
 * Failure listener for snapshot-opening tasks that logs the exception under the "Online" tag; the
 * SnapshotSaver argument is accepted but not stored.
 */
package app.online.game;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

// The failure case.
public class SnapshotOpenFailureLogger implements OnFailureListener {
    
    public SnapshotOpenFailureLogger(SnapshotSaver snapshotSaver) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Online", "Error while opening Snapshot.", e);
    }
}
