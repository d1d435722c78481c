package games.ui.settings.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

import elmelio.tavla.turkey.zalnovio.R;
import game.dialog.GameSettings;
import game.dialog.Table;
import lib.view.common.widget.table.util.BitmapUtils;

/**
 * The dice statistics dialog of the main screen: a header line, the game, session and dice tables, and the
 * race line (the running pip difference after each pair of rolls, from the player's side).
 */
public class DiceStatsDialog extends Dialog {

	public DiceStatsDialog(Context context) {
		super(context);
	}

	public static DiceStatsDialog show(Context context, GameSettings settings, String header, Table[] tables,
			ArrayList<Integer> race, boolean closeOnTouchOutside) {
		final DiceStatsDialog dialog = new DiceStatsDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(12, 12, 12, 12);

		TextView title = new TextView(context);
		title.setText(header);
		content.addView(title);
		for (Table table : tables) {
			TableLayout grid = new TableLayout(context);
			BitmapUtils.fillTable(grid, table);
			content.addView(grid);
		}
		TextView raceLine = new TextView(context);
		StringBuilder text = new StringBuilder("Race:");
		for (int value : race)
			text.append(' ').append(value > 0 ? "+" : "").append(value);
		raceLine.setText(text);
		content.addView(raceLine);

		Button close = new Button(context);
		close.setText(settings.getString(R.string.term_button_ok));
		close.setOnClickListener(v -> dialog.dismiss());
		content.addView(close);

		ScrollView scroll = new ScrollView(context);
		scroll.addView(content);
		dialog.setContentView(scroll);
		dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
		dialog.show();
		return dialog;
	}
}
