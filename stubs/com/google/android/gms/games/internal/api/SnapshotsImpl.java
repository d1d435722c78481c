// Stand-in for Play Games saved games SnapshotsImpl: saved games kept in memory per account
// and name, for the life of the process.
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsImpl implements Snapshots {
	private final Map<String, byte[]> saved = new HashMap<String, byte[]>();
	private final Map<String, SnapshotMetadataEntity> metadata = new HashMap<String, SnapshotMetadataEntity>();

	private static String key(GoogleApiClient client, String name) {
		return (client.account == null ? "" : client.account.id) + "/" + name;
	}

	/** The saved game, or a new empty one when create is set. */
	public synchronized PendingResult<SnapshotsClient.DataOrConflict> open(GoogleApiClient client, String name, boolean create, int conflictPolicy) {
		String key = key(client, name);
		if (!saved.containsKey(key) && !create)
			return new PendingResult<SnapshotsClient.DataOrConflict>(null, new Exception("Snapshot not found: " + name));
		byte[] bytes = saved.containsKey(key) ? saved.get(key) : new byte[0];
		SnapshotMetadataEntity meta = metadata.containsKey(key) ? metadata.get(key)
				: new SnapshotMetadataEntity(key, null, -1L, -1L, null);
		SnapshotEntity snapshot = new SnapshotEntity(meta, new SnapshotContentsEntity(bytes));
		return new PendingResult<SnapshotsClient.DataOrConflict>(new SnapshotsClient.DataOrConflict(snapshot, null), null);
	}

	/** Keeps the snapshot's bytes and the new metadata. */
	public synchronized PendingResult<SnapshotMetadata> commitAndClose(GoogleApiClient client, SnapshotEntity snapshot, SnapshotMetadataChangeEntity change) {
		String key = snapshot.metadata.name;
		saved.put(key, ((SnapshotContentsEntity) snapshot.getSnapshotContents()).readFully());
		SnapshotMetadataEntity meta = new SnapshotMetadataEntity(key, change.description,
				change.playedTime == null ? snapshot.metadata.getPlayedTime() : change.playedTime,
				change.progress == null ? snapshot.metadata.getProgressValue() : change.progress, change.cover);
		metadata.put(key, meta);
		return new PendingResult<SnapshotMetadata>(meta, null);
	}
}
