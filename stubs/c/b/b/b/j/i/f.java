// Stand-in for Play Games saved games (obfuscated SnapshotsImpl): saved games kept in memory per account
// and name, for the life of the process.
package c.b.b.b.j.i;

import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import java.util.HashMap;
import java.util.Map;

public class f implements c.b.b.b.i.j.c_2 {
	private final Map<String, byte[]> saved = new HashMap<String, byte[]>();
	private final Map<String, SnapshotMetadataEntity> metadata = new HashMap<String, SnapshotMetadataEntity>();

	private static String key(c.b.b.b.e.k.e_2 client, String name) {
		return (client.account == null ? "" : client.account.id) + "/" + name;
	}

	/** open: the saved game, or a new empty one when create is set. */
	public synchronized c.b.b.b.e.k.h<c.b.b.b.i.f.a_2> a(c.b.b.b.e.k.e_2 client, String name, boolean create, int conflictPolicy) {
		String key = key(client, name);
		if (!saved.containsKey(key) && !create)
			return new c.b.b.b.e.k.h<c.b.b.b.i.f.a_2>(null, new Exception("Snapshot not found: " + name));
		byte[] bytes = saved.containsKey(key) ? saved.get(key) : new byte[0];
		SnapshotMetadataEntity meta = metadata.containsKey(key) ? metadata.get(key)
				: new SnapshotMetadataEntity(key, null, -1L, -1L, null);
		SnapshotEntity snapshot = new SnapshotEntity(meta, new SnapshotContentsEntity(bytes));
		return new c.b.b.b.e.k.h<c.b.b.b.i.f.a_2>(new c.b.b.b.i.f.a_2(snapshot, null), null);
	}

	/** commitAndClose: keeps the snapshot's bytes and the new metadata. */
	public synchronized c.b.b.b.e.k.h<SnapshotMetadata> a(c.b.b.b.e.k.e_2 client, SnapshotEntity snapshot, SnapshotMetadataChangeEntity change) {
		String key = snapshot.d.name;
		saved.put(key, ((SnapshotContentsEntity) snapshot.R()).S());
		SnapshotMetadataEntity meta = new SnapshotMetadataEntity(key, change.description,
				change.playedTime == null ? snapshot.d.j() : change.playedTime,
				change.progress == null ? snapshot.d.z() : change.progress, change.cover);
		metadata.put(key, meta);
		return new c.b.b.b.e.k.h<SnapshotMetadata>(meta, null);
	}
}
