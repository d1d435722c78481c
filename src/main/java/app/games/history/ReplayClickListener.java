package app.games.history;

import android.content.Context;
import android.view.View;

import app.dialog.DescriptionDialog;
import app.feedback.game.GameRecord;
import game.dialog.GameSettings;

/**
 * A history row with a stored replay: shows the replay text of that match.
 */
public class ReplayClickListener implements View.OnClickListener {
	public final GameRecord game;
	public final Context context;

	public ReplayClickListener(GameSettings settings, GameRecord game, Context context, GameHistoryDialog dialog) {
		this.game = game;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		DescriptionDialog.show(context, game.name, game.extra);
	}
}
