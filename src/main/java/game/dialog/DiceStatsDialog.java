package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.feedback.MessageBox;
import lib.view.common.widget.table.util.BitmapUtils;

/**
 * The statistics dialog of the dice button: a header line, the game, session and dice tables, and the race (the
 * running pip difference of the rolls, one value per pair of rolls).
 */
public class DiceStatsDialog extends MessageBox {

	public DiceStatsDialog(Context context) {
		super(context, R.layout.dice_stats_dialog, R.drawable.message_box);
	}

	/** tables holds the game, session and dice tables (a null one leaves its grid empty); the last flag is unused. */
	public static void show(Context context, GameSettings settings, String header, Table[] tables,
			ArrayList<Integer> race, boolean unused) {
		DiceStatsDialog dialog = new DiceStatsDialog(context);
		((TextView) dialog.findViewById(R.id.title)).setText(header);
		BitmapUtils.fillTable((TableLayout) dialog.findViewById(R.id.gridGame), tables[0]);
		BitmapUtils.fillTable((TableLayout) dialog.findViewById(R.id.gridSession), tables[1]);
		BitmapUtils.fillTable((TableLayout) dialog.findViewById(R.id.gridDice), tables[2]);
		StringBuilder text = new StringBuilder(settings.getString(R.string.settings_race)).append(": ");
		for (int i = 0; i < race.size(); i++) text.append(i == 0 ? "" : ", ").append(race.get(i) > 0 ? "+" : "").append(race.get(i));
		((TextView) dialog.findViewById(R.id.message)).setText(text);
		dialog.setOkButton(R.string.term_button_ok, null);
		showIfActive(context, dialog);
	}
}
