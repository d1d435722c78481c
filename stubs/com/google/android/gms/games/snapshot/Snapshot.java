// Stand-in for Play Games saved games: a saved game.
package com.google.android.gms.games.snapshot;

public interface Snapshot {
}
