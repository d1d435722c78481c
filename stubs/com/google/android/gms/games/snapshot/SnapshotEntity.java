// Stand-in for Play Games saved games: an opened saved game.
package com.google.android.gms.games.snapshot;

public class SnapshotEntity implements Snapshot {
	public final SnapshotMetadataEntity metadata;
	private final SnapshotContentsEntity contents;

	public SnapshotEntity(SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
		this.metadata = metadata;
		this.contents = contents;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
