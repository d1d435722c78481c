/*
 * Builds and shows a dialog that lists the stored match records, one button each, with the last
 * record in the list at the top. Each button shows an HTML summary: name, rating, end time,
 * duration, then the signed multiplier, the captured difference, the rating change and the result.
 * The formatSignedValue and colorSpan helpers produce the colored span markup that Html.fromHtml
 * renders. When viewing is allowed and a record has extra data, its button opens a replay. With no
 * records, a single message line is shown instead.
 */
package app.games.history;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feedback.MessageBox;
import game.dialog.GameSettings;
import app.feedback.game.GameRecord;
import app.online.game.StringResources;
import app.util.StringUtils;
import app.dialog.DismissClickListener;
import app.dialog.LoadGameDialog;
import app.util.Helpers;

import java.util.Date;
import java.util.List;

public class GameHistoryDialog extends MessageBox {
    public static void showGameHistory(Context context, GameSettings settings, boolean isViewAllowed) {
        List<GameRecord> games = settings.getMatchRecords();
        GameHistoryDialog dialog = new GameHistoryDialog(context);
        LinearLayout lstGames = (LinearLayout) dialog.findViewById(R.id.LoadGamePanel);
        if (games.size() == 0) {
            LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(context);
            tv.setLayoutParams(prms);
            tv.setTextColor(0xFF481313);
            tv.setBackgroundColor(0x22000000);
            int p = (int) Helpers.dpToPx(3.0F, context);
            tv.setPadding(p, p, p, p);
            tv.setText(StringResources.term_choose_game_no_games);
            lstGames.addView(tv);
        } else {
            // Walks the list backwards, so the last record becomes the first row.
            for (int i = games.size() - 1; i >= 0; i--) {
                GameRecord g = games.get(i);
                LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                prms.setMargins(0, 0, 0, 0);
                // Each game gets its own vertical container that holds its button.
                LinearLayout placeForGame = new LinearLayout(context);
                placeForGame.setLayoutParams(prms);
                placeForGame.setOrientation(LinearLayout.VERTICAL);
                lstGames.addView(placeForGame);
                prms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Margins are raw pixels, while padding is converted from dp.
                prms.setMargins(4, 4, 4, 2);
                Button b = new Button(context);
                b.setLayoutParams(prms);
                b.setTextColor(0xFF481313);
                b.setGravity(Gravity.LEFT);
                b.setBackgroundResource(R.drawable.menu_dialog_button);
                int p = (int) Helpers.dpToPx(3.0F, context);
                b.setPadding(p, p, p, p);
                // The multiplier is omitted when zero, and the captured difference, marked "C",
                // appears only when it is nonzero and showCaptured is on.
                String txt = g.multiplier != 0 ? formatSignedValue(g.multiplier, "") + ", " : "";
                txt += (g.scoreDiff != 0 && settings.showCaptured) ? formatSignedValue(g.scoreDiff, "C") + ", " : "";
                {
                    // Truncates toward zero to two decimals: 12.3456 becomes 12.34, and -0.009
                    // becomes 0.0, which gets the non-positive color and no plus sign.
                    float ratingChange = (int) (g.ratingChange * 100) / 100.f;
                    String color = ratingChange > 0 ? "#267F00" : "#EA0000";
                    String text = ratingChange > 0 ? "+" + ratingChange + "ELO" : ratingChange + "ELO";
                    txt += colorSpan(text, color);
                }
                // A positive outcome is W, a negative one L, and zero D.
                txt += g.outcome > 0 ? ", W" : (g.outcome < 0 ? ", L" : ", D");
                // End date, then the game duration as total minutes:seconds
                txt = "<b>" + LoadGameDialog.truncate(g.name, 30) + "</b>, " +
                        "ELO: " + (int) g.rating + "<br>" +
                        (new Date(g.endTime).getMonth() + 1) + "/" +
                        new Date(g.endTime).getDate() + " " +
                        new Date(g.endTime).getHours() + ":" +
                        new Date(g.endTime).getMinutes() +
                        "[" +
                        ((int) ((g.endTime - g.startTime) / 86400000L) * 60 * 24
                                + (int) ((g.endTime - g.startTime) / 3600000L % 24L) * 60
                                + (int) ((g.endTime - g.startTime) / 60000L % 60L)) +
                        ":" + (int) ((g.endTime - g.startTime) / 1000L % 60L) +
                        "], " +
                        txt +
                        "";
                b.setText(Html.fromHtml(txt));
                placeForGame.addView(b);
                // Without permission or extra data, the button stays inert.
                if (isViewAllowed && g.extra != null) {
                    b.setOnClickListener(new ReplayClickListener(settings, g, context, dialog));
                }
            }
        }
        ((Button) dialog.findViewById(R.id.dialogButtonCancel)).setOnClickListener(new DismissClickListener(null, dialog));
        dialog.show();
    }

    public GameHistoryDialog(Context context) {
        super(context, R.layout.online_games_history_dialog, R.drawable.back_toolbar_transparent);
    }

    /**
     * Zero takes the negative branch, so 0 with "C" renders as "0C" without a sign.
     */
    public static String formatSignedValue(int value, String postfix) {
        String text;
        String color;
        if (value > 0) {
            text = "+" + value + postfix;
            color = "#267F00";
        } else {
            text = "" + value + postfix;
            color = "#EA0000";
        }
        return colorSpan(text, color);
    }

    public static String colorSpan(String text, String color) {
        // Inserts the text unchanged into the span markup.
        return "<span style='color:" + color + "'>" + text + "</span>";
    }
}
