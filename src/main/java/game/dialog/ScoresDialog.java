/*
 * Shows a statistics table and a total score in a MessageBox. showScores builds a header row and
 * one row per Standing from the settings' StandingsTable; the draws, time and games-counted
 * columns each appear only when their settings flag is on. It then sums a score over all
 * standings. Reset asks for confirmation before it clears the stats and closes the dialog, and
 * cancel hands the dialog to the callback and closes it. Each add*Cell helper creates one styled
 * TextView and appends it to a row.
 */
package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import app.feedback.MessageBox;
import app.dialog.ConfirmDialog;
import app.game.Standing;
import app.game.StandingsTable;
import app.util.Callback;

public class ScoresDialog extends MessageBox {

	public ScoresDialog(Context context) {
		super(context, R.layout.game_stats_dialog, R.drawable.bkg_control_box);
	}

	/**
	 * Takes a string resource id, not a number to display: setText(int) looks the text up in the
	 * resources, which is why the header labels use this helper.
	 */
	public static void addIntCell(Context ctx, TableRow row, int text) {
		TextView cell = new TextView(ctx);
		cell.setGravity(Gravity.LEFT);
		cell.setText(text);
		cell.setTypeface(null, Typeface.BOLD);
		cell.setTextColor(0xffffedb5);
		cell.setPadding(2, 2, 2, 2);
		cell.setTextSize(12);
		row.addView(cell);
	}

	/**
	 * Body cell: dark text with less vertical padding, a smaller size and default gravity.
	 */
	public static void addTextCell(Context ctx, TableRow row, String text) {
		TextView cell = new TextView(ctx);
		cell.setText(text);
		cell.setTextColor(0xff481313);
		cell.setPadding(2, 1, 2, 1);
		cell.setTextSize(11);
		row.addView(cell);
	}

	/**
	 * Header cell for literal text, styled the same as addIntCell.
	 */
	public static void addHeaderCell(Context ctx, TableRow row, String text) {
		TextView cell = new TextView(ctx);
		cell.setGravity(Gravity.LEFT);
		cell.setText(text);
		cell.setTypeface(null, Typeface.BOLD);
		cell.setTextColor(0xffffedb5);
		cell.setPadding(2, 2, 2, 2);
		cell.setTextSize(12);
		row.addView(cell);
	}

	public static void showScores(final Context ctx, final GameSettings appSettings,
			final Callback callback) {
		final ScoresDialog dialog = new ScoresDialog(ctx);
		StandingsTable stats = appSettings.getStats();

		// Column flags: hideScores adds the best-time column, showMoveHints the draws column, and
		// demoMode the games-counted column; header and body rows test the same flags, so the
		// columns line up.
		final boolean fullStats = appSettings.hideScores;
		final boolean showDraws = appSettings.showMoveHints;
		final boolean showMars = appSettings.demoMode;

		/* Fill table */
		TableLayout table = (TableLayout) dialog.findViewById(R.id.scores_table);
		table.setGravity(Gravity.LEFT);
		table.setStretchAllColumns(true);
		TableRow row;
		// Row striping: the first data row stays plain, the second gets a faint translucent
		// background, and so on alternately.
		boolean odd = true;

		row = new TableRow(ctx);
		row.setGravity(Gravity.LEFT);
		row.setBackgroundColor(0xff481313);
		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addHeaderCell(ctx, row, "#");
		addIntCell(ctx, row, R.string.term_stats_won);
		if (showDraws) addIntCell(ctx, row, R.string.term_stats_draw);
		addIntCell(ctx, row, R.string.term_stats_lost);

		if (fullStats) addHeaderCell(ctx, row, "MM:SS");
		if (showMars) addIntCell(ctx, row, R.string.term_mars);

		table.addView(row, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Body rows follow the order of listStandings(); the score sum below reads
		// standings.values() instead.
		for (Standing stand : stats.listStandings()) {

			row = new TableRow(ctx);
			row.setGravity(Gravity.LEFT);
			if (!odd) row.setBackgroundColor(0x11000000);
			odd = !odd;

			row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			// A count of zero or less prints as a dash; for example, wins 0 shows "-" and wins 3
			// shows "3".
			addTextCell(ctx, row, stand.id > 0 ? "" + stand.id : "-");
			addTextCell(ctx, row, stand.wins > 0 ? "" + stand.wins : "-");
			if (showDraws) addTextCell(ctx, row, stand.draws > 0 ? ""
					+ (stand.draws) : "-");
			addTextCell(ctx, row, stand.losses > 0 ? "" + stand.losses : "-");

			// A best time of 1000 or less counts as unset and shows a dash.
			if (fullStats) addTextCell(ctx, row, stand.bestTime.value > 1000L ? stand.bestTime
					.toString() : "-");
			if (showMars) addTextCell(
					ctx,
					row,
					stand.gamesCounted > 0 ? ""
							+ stand.gamesCounted : "-");

			table.addView(row, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		/* Calculate scores */
		TextView scores = (TextView) dialog.findViewById(R.id.scores);
		StringBuilder s = new StringBuilder();

		s.append(appSettings.getString(R.string.term_stats_scores)).append(": ");
		// Each standing adds 1000 × (id − 1) if it has any win, plus 2 × id per win and id per
		// draw; losses add nothing. Example: id 3 with 2 wins, 1 draw and 4 losses gives 2000 + 12
		// + 3 = 2015, and id 1 with one win gives 0 + 2 = 2.
		int score = 0;
		for (Standing stand : appSettings.getStats().standings.values()) {
			if (stand.wins > 0)
				score += 1000 * Math.max(0, stand.id - 1);
			if (stand.wins + stand.losses + stand.draws > 0) {
				score += stand.wins * 2 * stand.id;
				score += stand.draws * stand.id;
			}
		}
		s.append(score);
		scores.setText(s.toString());

		final Button btnReset = (Button) dialog.findViewById(R.id.dialogButtonReset);
		// Reset opens a confirmation first; only the confirm click clears the stats and closes
		// this dialog, and the callback is not called.
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ConfirmDialog.showConfirm(ctx, R.string.term_button_stats_reset,
						new View.OnClickListener() {
							public void onClick(View v) {
								appSettings.resetStats();
								dialog.dismiss();
							}
						});
			}
		});
		final Button btnCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		// The callback receives the dialog before it is dismissed.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (callback != null)
					callback.onResult(dialog);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

}
