/*
 * Builds the load-game dialog: a list of stored games grouped under category headers, where each
 * row is a button that expands a board panel and opens a per-game menu. showGameList walks the
 * categories and then the uncategorized games, adding rows through addGameRow, which wires click
 * listeners to GameRowClickListener and showGameMenu. showCategoryDialog drives renaming and
 * category choice through RenameDialog's static folderPath and savedIndex, which it shares with
 * CategorySpinnerListener. The two export builders turn a game into tag text that shareText hands
 * to the system chooser.
 */
package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.zalnovio.ui.BoardPresenter;
import app.feedback.MessageBox;
import app.feedback.StringResources;
import game.dialog.GameSettings;
import app.feedback.game.BoardActivity;
import game.dialog.CheckerStackBase;
import elmelio.tavla.turkey.zalnovio.TavlaComposeActivity;
import app.feedback.game.GameStarter;
import app.feedback.game.ImportedGame;
import game.dialog.PgnTags;
import app.ui.menu.MenuDialog;
import app.util.AppContext;
import app.util.Clock;
import app.util.InputCallback;
import app.util.StringUtils;
import app.util.Helpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map.Entry;

public class LoadGameDialog extends MessageBox
{
	/**
	 * The one game panel currently expanded, shared across every row and read and replaced by
	 * GameRowClickListener; being static, it outlives a single dialog.
	 */
	public static RelativeLayout	expandedRow	= null;
	public static int				rowHeight	= 100;

	public LoadGameDialog(Context gameActivity)
	{
		super(gameActivity, R.layout.load_board_game_dialog, R.drawable.back_toolbar_transparent);
	}
	
	/**
	 * Shortens s to max characters, the last two being dots: truncate("abcdefgh", 5) gives
	 * "abc..". When s is longer than max, max must be at least 2 or substring throws.
	 */
	public static String truncate(String s, int max)
	{
		if (s.length() <= max) return s;
		return s.substring(0, max - 2) + "..";
	}

	/**
	 * unusedContext is only passed through to the rows and menus; the refresh after the check box
	 * passes context for both.
	 */
	public static void showGameList(final Context context, final Context unusedContext, final GameSettings settings, final GameStarter starter)
	{
		final List<CheckerStackBase> games = settings.getStoredGames();

		final LoadGameDialog dialog = new LoadGameDialog(context);
		final LinearLayout listLayout = (LinearLayout) dialog.findViewById(R.id.LoadGamePanel);
		
		if (games.size() == 0)
		{
			addNoGamesMessage(context, listLayout);
		}
		else
		{
			// Categorized games come first, with one header per non-empty category in the map's
			// iteration order; imported games get no row here.
			for (Entry<String, List<CheckerStackBase>> kv : settings.gamesByCategory.entrySet())
			{
				if (kv.getValue() == null || kv.getValue().size() <= 0)
					continue;
				addCategoryHeader(context, listLayout, kv.getKey());
				for (CheckerStackBase g : kv.getValue())
				{
					if (g instanceof ImportedGame)
						continue;
					addGameRow(context, unusedContext, settings, games, g, dialog, listLayout, starter);
				}
			}
			
			// The no-category header is added even when every game has a category, in which case
			// it stands empty.
			addCategoryHeader(context, listLayout, settings.getString(StringResources.term_menu_no_category));
			for (CheckerStackBase g : games)
			{
				// Games filed under a category are left out of the uncategorized section.
				if (!Helpers.hasCategory(g))
					addGameRow(context, unusedContext, settings, games, g, dialog, listLayout, starter);
			}
			
		}

		// Toggling the check box saves the setting and rebuilds the whole dialog, since the list
		// is not refreshed in place.
		OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton b, boolean isChecked)
			{
				settings.setShowWorldCups(isChecked);
				dialog.dismiss();
				showGameList(context, context, settings, starter);
			}
		};

		CheckBox chShowWorldCups = (CheckBox) dialog.findViewById(R.id.chShowWorldCups);
		chShowWorldCups.setOnCheckedChangeListener(checkListener);

		TextView title = (TextView) dialog.findViewById(R.id.title);
		// The count in the title is the size of the full stored list, including games shown under
		// categories.
		title.setText(settings.getString(StringResources.term_choose_game_header) + " (" + String.valueOf(games.size()) + ")");

		((Button) dialog.findViewById(R.id.dialogButtonCancel)).setOnClickListener(new DismissClickListener(null, dialog));
		((Button) dialog.findViewById(R.id.dialogButtonReset)).setOnClickListener(new ResetClick(dialog, settings));

		dialog.show();
	}

	public static void showCategoryDialog(final Context context, final GameSettings settings, final CheckerStackBase game, final Button gameButton)
	{
		final List<String> categories = settings.getCategories();
		final String oldName = Helpers.nameOf(game.event);
		final String oldCat = Helpers.categoryOf(game.event);
		
		Renamable onApplyClicked = new RenameCallback(game, settings, gameButton);
		final InputCallback newCategoryAdded = new CategoryAdder(settings);
		
		final RenameDialog dialog = new RenameDialog(context);
		((TextView) dialog.findViewById(R.id.header)).setText(StringResources.term_message_set_title);
		dialog.bindButton(R.id.dialogButtonA, StringResources.term_button_ok, onApplyClicked);
		dialog.bindButton(R.id.dialogButtonB, StringResources.term_button_cancel, null);
		((EditText) dialog.findViewById(R.id.message)).setText(oldName);
		
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerCategory);

		// The displayed list copies the stored categories and puts two fixed entries in front:
		// index 0 is no category and index 1 is new category. With stored [A, B] it becomes [none,
		// new, A, B].
		List<String> catsToDisplay = new ArrayList<String>(categories);

		catsToDisplay.add(0, context.getString(StringResources.term_menu_no_category));
		catsToDisplay.add(1, context.getString(StringResources.term_menu_new_category));

		ColorSpinnerAdapter categoryAdapter = new ColorSpinnerAdapter(context, catsToDisplay);

		spinner.setAdapter(categoryAdapter);
		// folderPath starts as the game's current category, so the value stays unchanged unless
		// the user picks another entry.
		RenameDialog.folderPath = oldCat;
		spinner.setSelection(0);
		if (!StringUtils.isEmpty(oldCat))
		{
			// With [none, new, A, B] and an old category B, catIdx is 3; an old category not in
			// the list gives -1, and the selection stays at 0.
			int catIdx = catsToDisplay.indexOf(oldCat);
			if (catIdx > 0)
			{
				spinner.setSelection(catIdx);
			}
		}
		
		// select upon creation fires too
		RenameDialog.savedIndex = 0;
		// The listener gets catsToDisplay, the adapter's own list, so entries added through the
		// adapter are visible to it by index.
		spinner.setOnItemSelectedListener(new CategorySpinnerListener(context, categoryAdapter, spinner, newCategoryAdded, catsToDisplay));
		dialog.show();
		
	}

	/**
	 * Builds export text by joining tag lines: the user's online name goes on the side given by
	 * userIsWhite and the opponent on the other. Event is written only when non-empty, Result is
	 * always * and FEN is empty.
	 */
	public static String buildPgnText(CheckerStackBase g, GameSettings settings, Context context)
	{
		BoardPresenter game = settings.createHandler(g);
		String white = g.userIsWhite ? settings.getOnlineInfo().name : g.opponent;
		String black = !g.userIsWhite ? settings.getOnlineInfo().name : g.opponent;

		String result = "*";

		game.getStatus();

		String site = "Chess online by Robin Sample (https://play.google.com/store/apps/details?id=" + context.getPackageName() + ")";
		String pgn = "[Site \"" + site + "\"]\n";

		pgn += StringUtils.isEmpty(g.event) ? "" : "[Event \"" + g.event + "\"]\n";
		// The timestamp is formatted as yyyy.MM.dd HH:mm:ss in the device's default locale and
		// time zone, with a new formatter made on each call.
		pgn += "[Date \"" + (new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(g.timestamp))) + "\"]\n";
		pgn += "[White \"" + white + "\"]\n";
		pgn += "[Black \"" + black + "\"]\n";
		pgn += "[Result \"" + result + "\"]\n";
		pgn += "[FEN \"\"]\n";
		game.getInfo();

		return pgn;
	}

	/**
	 * Fills a PgnTags with the same players, date and * result as buildPgnText and lets its
	 * toString produce the text; imported games replace players and result with their stored
	 * values.
	 */
	public static String buildPgnTags(CheckerStackBase game, GameSettings settings, Context context)
	{
		BoardPresenter board = settings.createHandler(game);
		String white = game.userIsWhite ? settings.getOnlineInfo().name : game.opponent;
		String black = !game.userIsWhite ? settings.getOnlineInfo().name : game.opponent;

		board.getStatus();

		PgnTags tags = new PgnTags();
		tags.event = game.event;
		tags.site = "pub:" + context.getPackageName();
		tags.date = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(game.timestamp));
		tags.white = white;
		tags.black = black;
		tags.round = "";
		tags.result = "*";

		if (game instanceof ImportedGame)
		{
			ImportedGame imported = (ImportedGame) game;
			tags.white = imported.whiteName;
			tags.black = imported.blackName;
			tags.result = imported.result;
		}
		
		tags.fen = "";
		board.getInfo();
		tags.annotator = "";

		return tags.toString();
	}

	/**
	 * Category header: a non-clickable coloured button in its own vertical row, so it looks like a
	 * game row but does nothing when tapped.
	 */
	public static void addCategoryHeader(Context context, LinearLayout listLayout, String header)
	{
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.setMargins(0, 0, 0, 0);
		LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(p);
		row.setOrientation(LinearLayout.VERTICAL);
		listLayout.addView(row);

		LinearLayout.LayoutParams pg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pg.setMargins(4, 4, 4, 2);

		Button gameButton = new Button(context);
		gameButton.setLayoutParams(pg);
		gameButton.setBackgroundColor(0xBB481313);
		gameButton.setTextColor(0xFFFFEDB5);
		gameButton.setGravity(Gravity.LEFT);
		// 3 dp in pixels for this context; the same call is used for all paddings here.
		int pad = (int) Helpers.dpToPx(3.0F, context);
		gameButton.setPadding(pad, pad, pad, pad);
		gameButton.setClickable(false);
		gameButton.setText(header);
		row.addView(gameButton);
	}

	/**
	 * Placeholder shown instead of any rows when no games are stored.
	 */
	public static void addNoGamesMessage(Context context, LinearLayout listLayout)
	{
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView = new TextView(context);
		textView.setLayoutParams(p);
		textView.setTextColor(0xFF481313);
		textView.setBackgroundColor(0x22000000);
		int pad = (int) Helpers.dpToPx(3.0F, context);
		textView.setPadding(pad, pad, pad, pad);
		textView.setText(StringResources.term_choose_game_no_games);
		listLayout.addView(textView);
	}

	/**
	 * Row label as HTML. Imported games show the label cut to 36 characters; unnamed games show
	 * the saved time and whose move it is; named games show the saved time and the bold label. A
	 * 40-character label becomes its first 34 characters plus two dots.
	 */
	public static Spanned describeGame(final GameSettings settings, final CheckerStackBase game)
	{
		String label = Helpers.nameOf(game.event);
		String categoryName = Helpers.categoryOf(game.event);

		String desc = game instanceof ImportedGame ? truncate(label, 36) + "<br>" : (StringUtils.isEmpty(label) ? settings.getString(StringResources.term_choose_game_saved) + ":" 
				+ " " + "<b>" + (new Clock(game.timestamp)) + "</b>" + "<br>"
				+ settings.getString(game.whiteToMove ? StringResources.term_choose_game_white_move : StringResources.term_choose_game_black_move)
				: settings.getString(StringResources.term_choose_game_saved) + ":" + " " + "<b>" + (new Clock(game.timestamp)) + "</b>" + "<br><b>"
						+ truncate(label, 36) + "</b>");
		return Html.fromHtml(desc);
	}

	/**
	 * Each game gets its own vertical row holding the title button; GameRowClickListener later
	 * inserts the expansion panel after that button in the same row.
	 */
	public static void addGameRow(final Context context, final Context unusedContext, final GameSettings settings, final List<CheckerStackBase> games, final CheckerStackBase game, final LoadGameDialog dialog, final LinearLayout listLayout, final GameStarter starter)
	{

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.setMargins(0, 0, 0, 0);
		final LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(p);
		row.setOrientation(LinearLayout.VERTICAL);
		listLayout.addView(row);
		
		LinearLayout.LayoutParams pg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pg.setMargins(4, 4, 4, 2);

		final Button gameButton = new Button(context);
		gameButton.setLayoutParams(pg);
		gameButton.setTextColor(0xFF481313);
		gameButton.setGravity(Gravity.LEFT);
		gameButton.setBackgroundResource(R.drawable.menu_dialog_button);
		int pad = (int) Helpers.dpToPx(3.0F, context);
		gameButton.setPadding(pad, pad + 0, pad, pad + 0);
		gameButton.setText(describeGame(settings, game));
		row.addView(gameButton);

		// Identity with the first stored game marks the row that opens on creation; callers only
		// reach here with a non-empty list.
		boolean isDefault = games.get(0) == game;
		View.OnClickListener onBoardImageClick = new View.OnClickListener() {
			public void onClick(View v)
			{
				showGameMenu(context, unusedContext, settings, games, game, dialog, listLayout, starter, row, gameButton);
			}
		};

		// Deleting removes the row view first and then the game from the settings.
		View.OnClickListener onBoardDelete = new View.OnClickListener() {
			public void onClick(View v)
			{
				listLayout.removeView(row);
				settings.removeGame(game);
			}
		};

		View.OnClickListener onBoardAnalyse = new View.OnClickListener() {
			public void onClick(View v)
			{
				settings.selectedGame = game;
				Intent i = new Intent(context, BoardActivity.class);
				context.startActivity(i);
				dialog.dismiss();
			}
		};

		// Unlike the menu's position entry, this always opens the compose activity and ignores
		// nextActivity.
		View.OnClickListener onBoardEdit = new View.OnClickListener() {
			public void onClick(View v)
			{
				((GameSettings) AppContext.instance).selectGame(game);
				Intent i = new Intent(context, TavlaComposeActivity.class);
				context.startActivity(i);
				dialog.dismiss();
			}
		};

		View.OnClickListener onBoardRename = new View.OnClickListener() {
			public void onClick(View v)
			{
				showCategoryDialog(context, settings, game, gameButton);
			}
		};

		// The imported flag is passed as the listener's isImported field, which hides rename and
		// delete for imported games.
		View.OnClickListener showPanel = new GameRowClickListener(row, gameButton, context, settings.createHandler(game), settings, onBoardImageClick, onBoardAnalyse, onBoardEdit, 
				game instanceof ImportedGame, 
				onBoardRename,
				onBoardDelete);
		
		gameButton.setOnClickListener(showPanel);
		
		// the first game of the list starts expanded
		if (isDefault) showPanel.onClick(gameButton);
	}

	/**
	 * Buttons are added only when the matching settings flag allows, and imported games get no
	 * rename or remove. GameMenuListener dispatches on the resource id, so this order only sets
	 * the on-screen order.
	 */
	public static void showGameMenu(final Context context, final Context unusedContext, final GameSettings settings, final List<CheckerStackBase> games, final CheckerStackBase g, final LoadGameDialog dialog, final LinearLayout listLayout, final GameStarter callback, final LinearLayout row, final Button gameButton)
	{
		final boolean isImported = g instanceof ImportedGame;
		MenuDialog menu = new MenuDialog(context);

		if (settings.analyseEnabled)
		{
			menu.addButton(StringResources.term_button_analyse);
		}

		menu.addButton(StringResources.term_button_play);

		if (!isImported)
		{
			menu.addButton(StringResources.term_button_rename);
		}

		if (settings.editEnabled)
		{
			menu.addButton(StringResources.term_menu_my_game_position);
		}

		if (settings.pdnEnabled)
		{
			menu.addButton(StringResources.term_button_export_to_pdn);
		}

		if (settings.pgnEnabled)
		{
			menu.addButton(StringResources.term_button_export_to_pgn);
		}

		if (!isImported)
		{
			menu.addButton(StringResources.term_button_remove);
		}

		// The row and its button are passed so that removal can drop the row view and renaming
		// gets the row's button.
		menu.itemListener = new GameMenuListener(callback, g, dialog, settings, context, gameButton, games, listLayout, row);

		menu.setupCancelButton();
		menu.show();
	}

	public static void shareText(Context ctx, String title, String text)
	{
		// Outside an Activity nothing is shared; the chooser title is the same fixed text for both
		// export formats.
		if (!(ctx instanceof Activity)) return;
		// обычный Intent для отправки текста
		Intent is = new Intent(Intent.ACTION_SEND);
		is.setType("text/plain");
		is.putExtra(Intent.EXTRA_SUBJECT, title);
		// Добавляем в Intent наш текст pgn
		is.putExtra(Intent.EXTRA_TEXT, text);

		// Создаём системный диалог выбора приложения
		String dialogTitle = "Export to PDN";
		((Activity) ctx).startActivity(Intent.createChooser(is, dialogTitle));
	}
}
