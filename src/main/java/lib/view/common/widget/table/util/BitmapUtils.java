package lib.view.common.widget.table.util;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.reversi.Side;
import game.dialog.Table;

import java.util.List;

/**
 * Fills a TableLayout with a Table: the header first, then one row of text cells per table row. Also
 * counts a side's pips for the board's counters.
 */
public class BitmapUtils {
    public static void fillTable(TableLayout grid, Table table) {
        grid.removeAllViews();
        if (table == null)
            return;

        addRow(grid, table.header);
        for (List<String> row : table.rows)
            addRow(grid, row);
    }

    static void addRow(TableLayout grid, List<String> cells) {
        TableRow row = new TableRow(grid.getContext());
        for (String cell : cells) {
            TextView text = new TextView(grid.getContext());
            text.setText(cell);
            text.setPadding(6, 2, 6, 2);
            text.setTextColor(0xFF481313);
            row.addView(text);
        }
        grid.addView(row);
    }

    /**
     * The pip count: the pips the side still has to travel to bear all its checkers off (the bar
     * counts 25).
     */
    public static int pipCount(Side side) {
        int pips = side.values[25] * 25;
        for (int i = 0; i < 24; i++) {
            pips += side.values[i] * (side.flag ? 24 - i : i + 1);
        }
        return pips;
    }
}
