/*
 * Continuation run after a saved-game snapshot opens. It parses the snapshot text as a
 * RatingRecord and copies name, opponent and flagged from the local online info. The remote and
 * local rank counters decide which record is kept, and the chosen record is saved back through
 * owner.saveSnapshot, whose result becomes this step's result. A conflict throws, and an early
 * return or an IO error yields null with nothing saved.
 */
package app.online.game;

import android.util.Log;

import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;

import java.io.IOException;

import app.util.StringUtils;
import app.game.RatingRecord;
import game.dialog.GameSettings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.games.SnapshotsClient;

public class SnapshotReadContinuation implements Continuation
{
	public final SnapshotSaver owner;
	public final GameSettings settings;
	public final boolean overwrite;

	public SnapshotReadContinuation(final SnapshotSaver saver, final GameSettings settings, boolean overwriteExisting)
	{
		this.owner = saver;
		this.settings = settings;
		this.overwrite = overwriteExisting;
	}

	@Override
	public Object then(Task task)
	{
		// The task result holds either the opened snapshot or a conflict.
		SnapshotsClient.DataOrConflict result = (SnapshotsClient.DataOrConflict) task.getResult();

		// An unresolved conflict throws, which fails the task chain.
		if (result.conflict != null)
		{
			throw new IllegalStateException("getData called when there is a conflict.");
		}

		SnapshotEntity snapshot = (SnapshotEntity) result.data;

		try
		{
			SnapshotContents contents = snapshot.getSnapshotContents();
			SnapshotContentsEntity entity = (SnapshotContentsEntity) contents;

			byte[] data = entity.readFully();

			String encodedString = new String(data, "UTF-8");

			// Blankness is checked before parsing, so the blank branch below depends on the raw
			// text.
			boolean blank = StringUtils.isBlank(encodedString);

			RatingRecord source = RatingRecord.fromString(encodedString);

			RatingRecord rating = settings.getOnlineInfo();

			source.name = rating.name;
			source.opponent = rating.opponent;
			source.flagged = rating.flagged;

			// Without overwrite, a remote copy with a higher rank replaces local info and nothing
			// is written back. Example: remote 5 and local 3 adopt the remote record and return
			// null.
			if (source.rank != -1 && !overwrite && source.rank > rating.rank)
			{
				if (source.rank > rating.rank)
				{
					settings.setOnlineInfo(source);
				}

				return null;
			}

			// Reached only when the first check did not return: a blank snapshot bumps the local
			// rank and saves the local record.
			if (blank)
			{
				rating.rank++;
				settings.setOnlineInfo(rating);
			}
			else if (overwrite)
			{
				// Overwrite resets the stats and sets the rating to 1287; the rank becomes one
				// past the higher of the two, so remote 4 and local 7 give 8.
				int nextRank = Math.max(source.rank, rating.rank);
				rating.timestamp = 0L;
				rating.wins = 0;
				rating.losses = 0;
				rating.draws = 0;
				rating.rating = 1287;
				rating.duration = 0L;
				rating.ties = 0;
				rating.penalty = 0;
				rating.rank = nextRank + 1;
				settings.setOnlineInfo(rating);
			}
			else if (source.rank == -1)
			{
				// A remote rank of -1 becomes 0, and the remote record is adopted and saved.
				source.rank++;
				settings.setOnlineInfo(source);
				rating = source;
			}
			else
			{
				// In the remaining case the remote rank is not above the local one, so the local
				// rank is bumped.
				rating.rank++;
				settings.setOnlineInfo(rating);
			}

			// The bytes written are the string form of whichever record was kept.
			data = rating.toString().getBytes();

			return owner.saveSnapshot(snapshot, data);
		}
		catch (IOException e)
		{
			// A read error is logged, and null is returned without saving.
			Log.e("Online", "Error while reading Snapshot.", e);
		}
		return null;
	}
}
