package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.feedback.MessageBox;
import app.util.Callback;

/**
 * The game-over dialog: a title (who won), the game statistics grid that onShow fills in, and OK.
 */
public class StatsDialog extends MessageBox {
	/** Prepares the next dialog (BoardController.showMoveResult); used once. */
	public static Callback onShow;

	protected StatsDialog(Context context) {
		super(context, R.layout.stats_dialog, R.drawable.message_box);
	}

	/**
	 * The dialog as a Runnable to post: its title is the string titleId; OK dismisses it, then calls onClose and
	 * listener (either may be null) with the dialog.
	 */
	public static Runnable show(final Context context, final GameSettings settings, final int titleId,
			final Callback onClose, final Callback listener) {
		return new Runnable() {
			@Override
			public void run() {
				final StatsDialog dialog = new StatsDialog(context);
				((TextView) dialog.findViewById(R.id.title)).setText(settings.getString(titleId));
				Callback prepare = onShow;
				onShow = null;
				if (prepare != null) prepare.onResult(dialog);
				dialog.findViewById(R.id.dialogButtonOK).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (onClose != null) onClose.onResult(dialog);
						if (listener != null) listener.onResult(dialog);
					}
				});
				showIfActive(context, dialog);
			}
		};
	}
}
