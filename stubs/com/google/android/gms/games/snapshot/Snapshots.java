// Stand-in for Play Games Snapshots, the saved games API; SnapshotsImpl is its implementation.
package com.google.android.gms.games.snapshot;

public interface Snapshots {
}
