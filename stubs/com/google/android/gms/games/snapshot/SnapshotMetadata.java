// Stand-in for Play Games saved games: what is known of a saved game beside its bytes.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
}
