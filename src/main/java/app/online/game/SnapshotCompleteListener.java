/*
 * Closes the current waiting dialog once a snapshot task completes. The task's result is not
 * looked at, so this happens on success and on failure alike.
 */
package app.online.game;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import app.dialog.WaitingDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SnapshotCompleteListener implements OnCompleteListener<Task<SnapshotMetadata>>
{
	public SnapshotCompleteListener(SnapshotSaver saver)
	{
	}

	@Override
	public void onComplete(Task<Task<SnapshotMetadata>> task)
	{
		WaitingDialog.dismissCurrent();
	}
}
