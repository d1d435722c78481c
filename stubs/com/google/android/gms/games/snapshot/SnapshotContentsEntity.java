// Stand-in for Play Games saved games: the bytes of an opened saved game, held in memory.
package com.google.android.gms.games.snapshot;

public class SnapshotContentsEntity implements SnapshotContents {
	private byte[] bytes;

	public SnapshotContentsEntity(byte[] bytes) {
		this.bytes = bytes;
	}

	public void writeBytes(byte[] data) {
		bytes = data.clone();
	}

	public byte[] readFully() {
		return bytes.clone();
	}
}
