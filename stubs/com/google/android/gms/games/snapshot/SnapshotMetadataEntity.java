// Stand-in for Play Games saved games: a saved game's name, description, played time, progress and cover.
package com.google.android.gms.games.snapshot;

import android.net.Uri;

public class SnapshotMetadataEntity implements SnapshotMetadata {
	public final String name;
	private final String description;
	private final long playedTime;
	private final long progress;
	private final Uri cover;

	public SnapshotMetadataEntity(String name, String description, long playedTime, long progress, Uri cover) {
		this.name = name;
		this.description = description;
		this.playedTime = playedTime;
		this.progress = progress;
		this.cover = cover;
	}

	public String getDescription() {
		return description;
	}

	/** -1 when unknown */
	public long getPlayedTime() {
		return playedTime;
	}

	/** -1 when unknown */
	public long getProgressValue() {
		return progress;
	}

	public Uri getCoverImageUri() {
		return cover;
	}
}
