// Stand-in for Play Games saved games: the metadata written with a saved game; null leaves a value unknown.
package com.google.android.gms.games.snapshot;

import android.net.Uri;

public class SnapshotMetadataChangeEntity {
	public final String description;
	public final Long playedTime;
	public final Uri cover;
	public final Long progress;

	public SnapshotMetadataChangeEntity(String description, Long playedTime, Object coverImage, Uri cover, Long progress) {
		this.description = description;
		this.playedTime = playedTime;
		this.cover = cover;
		this.progress = progress;
	}
}
