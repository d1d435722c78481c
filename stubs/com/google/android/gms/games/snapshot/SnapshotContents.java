// Stand-in for Play Games saved games: the bytes of a saved game.
package com.google.android.gms.games.snapshot;

public interface SnapshotContents {
}
