/*
 * Saves a byte payload into an already opened Google Play Games snapshot and commits it through
 * the Games Snapshots API, returning a Task for the new metadata. It needs a signed-in Google
 * account on activity.
 */
package app.online.game;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.api.SnapshotsImpl;

public class SnapshotSaver {

    public Activity activity;

    // Writes the data into the snapshot and commits it with metadata copied from the snapshot.
    public final Task<SnapshotMetadata> saveSnapshot(Snapshot snapshot, byte[] data) {
        // The casts require the snapshot to be a SnapshotEntity whose contents are a
        // SnapshotContentsEntity.
        SnapshotEntity entity = (SnapshotEntity) snapshot;
        ((SnapshotContentsEntity) entity.getSnapshotContents()).writeBytes(data);
        SnapshotMetadataEntity metadata = entity.metadata;
        metadata.getDescription();
        Long playedTime = metadata.getPlayedTime();
        Long progressValue = metadata.getProgressValue();
        // A played time of -1 is sent as null, so the change carries no played time; a value such
        // as 120000 is passed on unchanged.
        Long playedTimeOrNull = playedTime.longValue() == -1L ? null : playedTime;
        Uri coverImageUri = metadata.getCoverImageUri();
        SnapshotMetadataChangeEntity metadataChange =
                new SnapshotMetadataChangeEntity("My info data", playedTimeOrNull, null, coverImageUri, progressValue);
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
        GoogleApiClient apiClient = snapshotsClient.asGoogleApiClient();
        // The commit runs on a GoogleApiClient obtained from the snapshots client, and
        // PendingResultUtil turns its pending result into a Task.
        return PendingResultUtil.toTask(((SnapshotsImpl) Games.Snapshots).commitAndClose(apiClient, entity, metadataChange),
                SnapshotsClient.l);
    }

    public SnapshotSaver(Activity activity) {
        this.activity = activity;
    }
}
