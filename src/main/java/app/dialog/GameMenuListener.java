/*
 * Handles a choice in the per-game menu built by LoadGameDialog.showGameMenu, matching the tapped
 * button's string resource id against each known action. Play, analyse and position editing leave
 * the load dialog by dismissing it; rename and the two exports keep it open. Removal changes the
 * shared games list, the row view in the dialog and the stored games together.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import game.dialog.GameSettings;
import app.feedback.game.BoardActivity;
import game.dialog.CheckerStackBase;
import elmelio.tavla.turkey.zalnovio.TavlaComposeActivity;
import app.feedback.game.GameStarter;
import app.ui.menu.ItemClickListener;
import app.util.AppContext;

import java.util.List;

public final class GameMenuListener implements ItemClickListener
{
	public final CheckerStackBase game;
	public final LoadGameDialog dialog;
	public final GameSettings database;
	public final Context context;
	public final Button button;
	public final List games;
	public final LinearLayout listLayout;
	public final LinearLayout rowLayout;
	public final GameStarter host;

	@Override
	public void onButtonClick(int buttonIdx, int buttonText)
	{
		// buttonText is the string resource id the menu button was created with, so dispatch does
		// not depend on button order or on which buttons were added.
		if (buttonText == app.feedback.StringResources.term_button_play)
		{
			// Without a host the game is not started, but the dialog is still dismissed.
			if (host != null)
				host.startGame(game);
			dialog.dismiss();
		}
		else if (buttonText == app.feedback.StringResources.term_button_analyse)
		{
			database.selectedGame = game;
			Intent i = new Intent(context, BoardActivity.class);
			context.startActivity(i);
			dialog.dismiss();
		}
		else if (buttonText == app.feedback.StringResources.term_button_rename)
		{
			LoadGameDialog.showCategoryDialog(context, database, game, button);
		}
		else if (buttonText == app.feedback.StringResources.term_menu_my_game_position)
		{
			((GameSettings) AppContext.instance).selectGame(game);
			// A destination set in database.nextActivity takes priority over the compose activity.
			Intent i = database.nextActivity == null ? new Intent(context, TavlaComposeActivity.class) : new Intent(context, database.nextActivity);
			context.startActivity(i);
			dialog.dismiss();
		}
		else if (buttonText == app.feedback.StringResources.term_button_export_to_pdn)
		{
			// The PDN entry uses the tag block from buildPgnTags and the PGN entry the hand-built
			// text from buildPgnText; both go out through shareText under the game's event.
			String pgn = LoadGameDialog.buildPgnTags(game, database, context);
			LoadGameDialog.shareText(context, game.event, pgn);
		}
		else if (buttonText == app.feedback.StringResources.term_button_export_to_pgn)
		{
			String pgn = LoadGameDialog.buildPgnText(game, database, context);
			LoadGameDialog.shareText(context, game.event, pgn);
		}
		else if (buttonText == app.feedback.StringResources.term_button_remove)
		{
			// Removes the game from the games list given by the dialog,
			// then saves; the row view is removed too.
			games.remove(game);
			listLayout.removeView(rowLayout);
			database.saveStoredGames();
		}
	}

	public GameMenuListener(GameStarter host, CheckerStackBase game, LoadGameDialog dialog, GameSettings database, Context context, Button button, List games, LinearLayout listLayout, LinearLayout rowLayout)
	{
		this.host = host;
		this.game = game;
		this.dialog = dialog;
		this.database = database;
		this.context = context;
		this.button = button;
		this.games = games;
		this.listLayout = listLayout;
		this.rowLayout = rowLayout;
	}
}
