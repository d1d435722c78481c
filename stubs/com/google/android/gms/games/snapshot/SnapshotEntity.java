// Stand-in for Play Games saved games: an opened saved game.
package com.google.android.gms.games.snapshot;

public class SnapshotEntity implements Snapshot {
	public final SnapshotMetadataEntity d;
	private final SnapshotContentsEntity contents;

	public SnapshotEntity(SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
		this.d = metadata;
		this.contents = contents;
	}

	/** getSnapshotContents */
	public SnapshotContents R() {
		return contents;
	}
}
