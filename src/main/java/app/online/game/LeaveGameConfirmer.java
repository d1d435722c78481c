/*
 * Runnable that asks whether to leave the game in a Yes/Cancel dialog. Yes finishes the activity;
 * Cancel has no listener. GameActivity.onKeyDown posts it on a Handler.
 */
package app.online.game;

import android.view.View;

import app.dialog.DoubleButtonDialog;

public class LeaveGameConfirmer implements Runnable
{
	public final GameActivity activity;

	public LeaveGameConfirmer(GameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		DoubleButtonDialog.create(
			activity,
			StringResources.term_notification_header,
			StringResources.term_message_want_leave_game,
			StringResources.term_button_yes,
			StringResources.term_button_cancel,
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					activity.finish();
				}
			}, null);
	}
}
