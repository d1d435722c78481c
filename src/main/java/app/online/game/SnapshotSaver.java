package app.online.game;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.Task;

public class SnapshotSaver {

    public Activity activity;

    // Writes the data into the snapshot and commits it with metadata copied from the snapshot.
    public final Task<SnapshotMetadata> saveSnapshot(Snapshot snapshot, byte[] data) {
        SnapshotEntity entity = (SnapshotEntity) snapshot;
        ((SnapshotContentsEntity) entity.R()).a(data);
        SnapshotMetadataEntity metadata = entity.d;
        metadata.getDescription();
        Long playedTime = metadata.j();
        Long progressValue = metadata.z();
        // A played time of -1 is passed on as null rather than as a literal -1 value.
        Long playedTimeOrNull = playedTime.longValue() == -1L ? null : playedTime;
        Uri coverImageUri = metadata.h();
        SnapshotMetadataChangeEntity metadataChange =
                new SnapshotMetadataChangeEntity("My info data", playedTimeOrNull, null, coverImageUri, progressValue);
        Activity activity = this.activity;
        // The snapshots client is built from the account signed in on this activity, so a
        // signed-in Google account is expected before saving.
        c.b.b.b.e.k.d_2 snapshotsClient = c.b.b.b.i.b_2.d(activity, b.b.k.v.a((Context) activity));
        c.b.b.b.i.j.c_2 snapshots = c.b.b.b.i.b_2.h;
        c.b.b.b.e.k.e_2 apiClient = snapshotsClient.b();
        return c.b.b.b.i.g.h.a(((c.b.b.b.j.i.f) snapshots).a(apiClient, entity, metadataChange),
                c.b.b.b.i.f.l);
    }

    public SnapshotSaver(Activity activity) {
        this.activity = activity;
    }
}
