// Stand-in for Play Games saved games: the bytes of an opened saved game, held in memory.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContentsEntity implements SnapshotContents {
	private byte[] bytes;

	public SnapshotContentsEntity(byte[] bytes) {
		this.bytes = bytes;
	}

	/** writeBytes */
	public boolean a(byte[] data) {
		bytes = data.clone();
		return true;
	}

	/** readFully */
	public byte[] S() throws IOException {
		return bytes.clone();
	}
}
