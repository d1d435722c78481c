package app.online.game;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import app.dialog.WaitingDialog;

/**
 * Closes the waiting dialog whether or not the save succeeded.
 */
public class SnapshotCompleteListener implements c.b.b.b.m.e_2<c.b.b.b.m.i<SnapshotMetadata>>
{
	public SnapshotCompleteListener(SnapshotSaver saver)
	{
	}

	@Override
	public void onComplete(c.b.b.b.m.i<c.b.b.b.m.i<SnapshotMetadata>> task)
	{
		WaitingDialog.dismissCurrent();
	}
}
