/*
 * Builds and shows the player info dialog, either for the signed-in player or for an opponent.
 * showOwnInfo and showOpponentInfo both go through createInfoDialog, which fills a four-row stats
 * table, the country label, the avatar and the name. The own-info path also wires reset and
 * restore buttons. For non-guests it adds a settings button that swaps the table for a country
 * spinner and avatar controls. The static eloMode flag decides whether the table shows the rating
 * change a win, loss or draw would bring against game.gameState, or score and coin or sponsor
 * figures. Small static helpers create rows and cells with fixed colors and sizes.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.account.AvatarStorage;
import app.account.GameSession;
import app.avatar.BitmapUtils;
import app.dialog.ConfirmDialog;
import app.feedback.MessageBox;
import app.game.RatingRecord;
import app.prefs.PrefsUtils;
import app.ui.menu.ItemCheckListener;
import app.ui.menu.MenuDialog;
import app.util.Callback;
import app.util.Clock;
import app.util.CountryList;
import app.util.ScoreFormatter;
import app.util.StringUtils;
import game.dialog.GameSettings;
import app.feedback.game.GameRecord;
import elmelio.games.services.GameAvatarView;

import java.util.Date;
import java.util.List;

public class PersonalInfoDialog extends MessageBox {
    /**
     * The country code is kept in RatingRecord.country. An unknown code leaves the spinner at its
     * default selection.
     */
    public static Spinner createCountrySpinner(final OnlineGame game, final PersonalInfoDialog dialog, final GameSettings settings) {
        final RatingRecord record = settings.getOnlineInfo();

        Spinner spinner = (Spinner) dialog.findViewById(R.id.countryChoice);
        spinner.setAdapter(new ColorSpinnerAdapter(game.activity));

        // The stored code is uppercased before the lookup. A code that is not found leaves the
        // spinner where it was.
        int index = CountryList.getCodes().indexOf(record.country.toUpperCase());
        if (index >= 0) {
            spinner.setSelection(index);
        }
        // The listener is attached after setSelection. It writes the chosen code into the same
        // record returned by settings.getOnlineInfo().
        spinner.setOnItemSelectedListener(
                new CountrySelectListener(record, dialog));
        return spinner;
    }


    /**
     * seeMyself selects the own-player branch, which takes the name and avatar from ui. Otherwise
     * they come from p. Either may be null, in which case the name stays empty unless
     * playerInfo.opponent is set. playerInfo supplies the base rating, wins, draws and losses.
     */
    public static PersonalInfoDialog createInfoDialog(boolean seeMyself, final OnlineGame game, final GameSettings settings, final RatingRecord playerInfo, UserInfo ui, UserProfile p) {
        final PersonalInfoDialog dialog = new PersonalInfoDialog(game.activity);
        Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The rating is truncated, not rounded, so 1523.9 shows as 1523.
        String sRank = Integer.toString((int) playerInfo.rating);
        String sWins = Integer.toString(playerInfo.wins);
        String sDraws = Integer.toString(playerInfo.draws);
        String sLosses = Integer.toString(playerInfo.losses);
        String sName = "";


        RatingRecord opponentInfo = game.gameState;
        RatingRecord own = settings.getOnlineInfo();
        // Rating deltas need both the static flag and a current opponent record. Each delta is
        // own.computeRating for a result of 1, 0 or 0.5, minus the current rating.
        boolean eloMode = PersonalInfoDialog.eloMode && opponentInfo != null;
        float eloWin = eloMode ? own.computeRating(opponentInfo.rating, 1, 0) - own.rating : 0;
        float eloLoss = eloMode ? own.computeRating(opponentInfo.rating, 0, 0) - own.rating : 0;
        float eloDraw = eloMode ? own.computeRating(opponentInfo.rating, 0.5f, 0) - own.rating : 0;

        if (seeMyself) {
            List<GameRecord> stats = settings.getMatchRecords();
            Clock clock = Clock.now();
            float todayDelta = 0;
            float allTimeDelta = 0;
            // Walks match records from the end of the list and stops at the first one that did not
            // end on today's day and month. The year is not compared. Date.getMonth is zero-based,
            // hence the +1.
            for (int i = stats.size() - 1; i >= 0; --i) {
                GameRecord result = stats.get(i);
                long time = result.endTime;
                Date date = new Date(time);
                if ((date.getDate() == clock.getDay()) &&
                        (date.getMonth() + 1 == clock.getMonth())) {
                    todayDelta += result.ratingChange;
                } else {
                    break;
                }
            }
            // Truncates toward zero to one decimal: 12.37 becomes 12.3 and -4.56 becomes -4.5.
            todayDelta = ((int) (todayDelta * 10)) / 10.0f;

            stats = settings.getMatchRecords();
            for (int i = stats.size() - 1; i >= 0; --i) {
                allTimeDelta += stats.get(i).ratingChange;
            }
            // Truncates to two decimals, and above 99 the fraction is dropped as well. For
            // example, 99.456 becomes 99.0 and 123.45 becomes 123.0.
            allTimeDelta = ((int) (allTimeDelta * 100)) / 100.0f;
            if (allTimeDelta > 99) {
                allTimeDelta = (int) allTimeDelta;
            }

            // A lifetime change beyond ±100 is not shown; sRank goes through PrefsUtils.appendLine
            // with an empty string instead. Otherwise sRank gets a comma, a plus sign when the
            // change is positive, and the value, such as "1500,+12.5".
            if ((allTimeDelta > 0 && allTimeDelta > 100) ||
                    (allTimeDelta < 0 && allTimeDelta < -100)) {
                sRank = PrefsUtils.appendLine(sRank, "");
            } else {
                StringBuilder builder = PrefsUtils.newStringBuilder(sRank);

                if (allTimeDelta > 0) {
                    builder.append(",+");
                } else {
                    builder.append(",");
                }

                builder.append(allTimeDelta);
                sRank = builder.toString();
            }

            // Today's change is always appended. Zero or negative values get only the comma, as in
            // "1500,+12.5,-3.0" or "1500,0.0".
            if (todayDelta > 0) {
                sRank += ",+" + todayDelta;
            } else {
                sRank += "," + todayDelta;
            }

            // Records with outcome 1, 0 and -1 are counted over the whole list. Each count is
            // appended only when positive, for example wins "40,+3".
            int wins = GameRecord.countOutcome(settings.getMatchRecords(), 1);
            int draws = GameRecord.countOutcome(settings.getMatchRecords(), 0);
            int losses = GameRecord.countOutcome(settings.getMatchRecords(), -1);

            if (wins > 0) {
                sWins += ",+" + wins;
            }
            if (draws > 0) {
                sDraws += ",+" + draws;
            }
            if (losses > 0) {
                sLosses += ",+" + losses;
            }
        }

        Context context = dialog.getContext();
        TableLayout infoTable = (TableLayout) dialog.findViewById(R.id.infoData);
        infoTable.setGravity(Gravity.LEFT);
        infoTable.setStretchAllColumns(true);

        // Rows 1 and 3 pass true and keep no background. Rows 2 and 4 get a faint tint, which
        // gives alternating stripes.
        TableRow tableRow1 = createRow(context, true);
        TableRow tableRow2 = createRow(context, false);
        TableRow tableRow3 = createRow(context, true);
        TableRow tableRow4 = createRow(context, false);

        addCell(context, tableRow1, settings.getString(StringResources.term_stats_success), false);
        // The rate is scaled by 100 and shown with one decimal, so 0.625 gives 62.5%.
        // String.format uses the default locale, so the decimal separator may be a comma.
        addCell(context, tableRow1, String.format("%.1f", playerInfo.drawAdjustedWinRate() * 100) + "%", true);

        addCell(context, tableRow1, settings.getString(StringResources.term_stat_elo), false);
        addCell(context, tableRow1, sRank, true);

        addCell(context, tableRow2, settings.getString(StringResources.term_stats_won), false);
        addCell(context, tableRow2, sWins, true);
        // In elo mode the second column pair shows the rating change a win would bring; otherwise
        // it shows the score.
        if (eloMode) {
            addCell(context, tableRow2, settings.getString(StringResources.term_stat_elo) + "/+", false);
            addCell(context, tableRow2, ScoreFormatter.format(eloWin), true);
        } else {
            addCell(context, tableRow2, settings.getString(StringResources.term_stats_scores), false);
            addCell(context, tableRow2, playerInfo.score() + "", true);
        }

        addCell(context, tableRow3, settings.getString(StringResources.term_stats_lost), false);
        addCell(context, tableRow3, sLosses, true);
        if (eloMode) {
            addCell(context, tableRow3, settings.getString(StringResources.term_stat_elo) + "/-", false);
            addCell(context, tableRow3, ScoreFormatter.format(eloLoss), true);
        } else {
            // Without elo mode, when appUnlockedCache is set, this shows the coins label and
            // penalty plus 100 if activated; penalty 20 on an activated app shows 120. When it is
            // not set, this shows the sponsor label and the streak.
            addCell(context, tableRow3, settings.getString(settings.appUnlockedCache ? StringResources.term_stats_coins : StringResources.term_stat_sponsor), false);
            addCell(context, tableRow3, "" + (settings.appUnlockedCache ? playerInfo.penalty + (settings.isActivated() ? 100 : 0) : playerInfo.streak), true);
        }

        // Draw cells get text only when showMoveHints is set. In elo mode with hints off, row 4
        // has just these two cells; without elo mode it always gets two more empty cells, for four
        // in total.
        addCell(context, tableRow4, settings.showMoveHints ? settings.getString(StringResources.term_stats_draw) : "", false);
        addCell(context, tableRow4, settings.showMoveHints ? sDraws : "", true);
        if (eloMode) {
            if (settings.showMoveHints) {
                addCell(context, tableRow4, settings.getString(StringResources.term_stat_elo) + "/=", false);
                addCell(context, tableRow4, ScoreFormatter.format(eloDraw), true);
            }
        } else {
            addCell(context, tableRow4, "", false);
            addCell(context, tableRow4, "", true);
        }
        addRow(infoTable, tableRow1);
        addRow(infoTable, tableRow2);
        addRow(infoTable, tableRow3);
        addRow(infoTable, tableRow4);

        // The complaint button is shown only for another player and only in debug mode. Its click
        // passes along that player's flagged state.
        if (!seeMyself) {
            Button compl = (Button) dialog.findViewById(R.id.dialogButtonComplaint);
            if (Settings.debugMode) {
                compl.setVisibility(View.VISIBLE);
                compl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComplaintDialog(dialog.getContext(), settings, game, playerInfo.flagged);
                    }
                });
            }
        }

        TextView country = (TextView) dialog.findViewById(R.id.country);
        // The guest mask applies only when a guest views their own info.
        boolean showMask = BitmapUtils.isGuest(game) && seeMyself;
        String ccode = playerInfo.country;
        // The country name is hidden when the guest mask is shown in place of the player's avatar.
        if (!CountryList.isUnknown(ccode) && !showMask) {
            country.setText(CountryList.getName(ccode));
        }
        // With ui null, the avatar keeps its layout image and the name stays empty.
        if (seeMyself) {
            if (ui != null) {
                final ImageView imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);
                if (showMask) {
                    imgAvatar.setImageResource(R.drawable.avatar_mask);
                } else {
                    if (settings.hasCustomAvatar()) {
                        BitmapUtils.showAvatar(game, imgAvatar, settings.getCustomAvatar());
                    }
                }
                sName = ui.userName;
            }
        } else {
            if (p != null) {
                sName = p.userName;
                // A name starting with "Guest" selects the mask drawable instead of the user
                // drawable.
                boolean isGuest = sName != null && sName.indexOf("Guest") == 0;
                // When playerInfo.flagged is set and the name is not blacklisted, the custom
                // avatar is downloaded. Otherwise a stock drawable is shown in the dialog and in
                // the shared avatar view, if one exists.
                boolean isFlagged = playerInfo.flagged && !settings.isAvatarBlacklisted(sName);
                final ImageView imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);
                if (!isFlagged) {
                    imgAvatar.setImageResource(isGuest ? R.drawable.avatar_mask_2 : R.drawable.avatar_user_2);
                    if (AvatarViewHolder.hasInstance()) {
                        final GameAvatarView imgOnlineAvatar = AvatarViewHolder.instance.getAvatarView();
                        imgOnlineAvatar.setImageResource(isGuest ? R.drawable.avatar_mask_2 : R.drawable.avatar_user_2);
                    }
                } else {
                    final PersonalInfoDialog dialogRef = dialog;
                    (new AvatarStorage()).downloadAvatar(p.userId, new Callback() {
                        @Override
                        public void onResult(Object result) {
                            ImageView imgAvatar = (ImageView) dialogRef.findViewById(R.id.imgAvatar);
                            Bitmap bitmap = BitmapUtils.decodeAvatar((byte[]) result);
                            BitmapUtils.showAvatar(game, imgAvatar, bitmap);
                            if (AvatarViewHolder.hasInstance()) {
                                GameAvatarView imgOnlineAvatar = AvatarViewHolder.instance.getAvatarView();
                                BitmapUtils.showAvatar(game, imgOnlineAvatar, bitmap);
                            }
                        }
                    });
                }
            }
        }
        String fullname = sName;
        // A non-blank opponent field in playerInfo overrides the account name.
        if (!StringUtils.isBlank(playerInfo.opponent)) {
            fullname = playerInfo.opponent;
        }
        TextView fullName = (TextView) dialog.findViewById(R.id.fullName);
        fullName.setText(fullname);
        return dialog;
    }

    /**
     * Builds a four-item complaint menu. The avatar, chat and block items are each added with the
     * negation of their condition as the last option. Avatar needs isFlagged and a name that is
     * not blacklisted. Chat needs chat enabled, the name present in the chat log, and the player
     * not ignored. Block needs activation or debug mode.
     */
    public static void showComplaintDialog(final Context context, final GameSettings settings, final OnlineGame game, boolean isFlagged) {
        MenuDialog dialog = new MenuDialog(context);
        final int menuLabelId = StringResources.term_button_complaint;
        final TextView caption = (TextView) dialog.findViewById(R.id.title);
        caption.setText(menuLabelId);

        // game must be a GameSession with pendingOpponent set, otherwise this line throws.
        String sName = ((GameSession) game).pendingOpponent.userName;
        boolean isAvatarAllowed = isFlagged && !settings.isAvatarBlacklisted(sName);
        boolean isChatEnabled = settings.isChatEnabled() && game.chatLog.containsSender(sName) && !settings.isPlayerIgnored(sName);
        boolean isBlockAllowed = settings.isActivated() || Settings.debugMode;


        dialog.addButtonWithOptions(StringResources.term_button_avatar, false, !isAvatarAllowed);
        dialog.addButtonWithOptions(StringResources.term_button_chat, false, !isChatEnabled);
        dialog.addButtonWithOptions(StringResources.term_menu_block_player, false, !isBlockAllowed);
        dialog.addButton(StringResources.term_button_other);
        // Whichever item is chosen goes to a confirm dialog, and its PlayerActionListener receives
        // the item's position.
        dialog.showWithCancelListener(new ItemCheckListener() {
            @Override
            public boolean onButtonCheck(int menuId, final int position) {
                final int menuLabelId = StringResources.term_button_complaint;
                ConfirmDialog.showConfirm(context, menuLabelId, new PlayerActionListener(position, settings, game, context));
                return true;
            }

        });
    }

    public PersonalInfoDialog(Context activity) {
        super(activity, R.layout.personal_info_dialog, R.drawable.message_box);
    }

    public static void addRow(final TableLayout infoTable, TableRow tableRow) {
        infoTable.addView(tableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Value cells (values true) are bold. Every cell uses the same fixed opaque text color, 12sp
     * text and 1–2 pixel padding.
     */
    public static void addCell(Context context, TableRow tableRow, String label, boolean values) {
        TextView td = new TextView(context);
        td.setText(label);
        if (values) {
            td.setTypeface(null, Typeface.BOLD);
        }
        td.setTextColor(0xFF481313);
        td.setPadding(2, 1, 2, 1);
        td.setTextSize(12);
        tableRow.addView(td);
    }

    public static TableRow createRow(Context activity, boolean last) {
        TableRow tableRow = new TableRow(activity);
        tableRow.setGravity(Gravity.LEFT);
        if (!last) {
            // Translucent black at low alpha gives the faint stripe.
            tableRow.setBackgroundColor(0x11000000);
        }
        tableRow.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tableRow;
    }

    /**
     * Shows the signed-in player's dialog. The VIP button appears for active records, and the
     * settings button appears only for non-guests.
     */
    public static void showOwnInfo(final OnlineGame game, final GameSettings settings) {
        final RatingRecord playerInfo = settings.getOnlineInfo();
        final PersonalInfoDialog dialog = createInfoDialog(true, game, settings, playerInfo, game.getSignedInAccount(), null);

        ImageButton vipInfo = (ImageButton) dialog.findViewById(R.id.btnVip);
        if (playerInfo.active) {
            vipInfo.setVisibility(View.VISIBLE);
        }

        final Button resetButton = (Button) dialog.findViewById(R.id.dialogButtonReset);
        final Button restoreButton = (Button) dialog.findViewById(R.id.dialogButtonRestore);

        resetButton.setOnClickListener(new ResetClickListener(dialog, settings, game));
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the stored record is swapped.
                dialog.dismiss();
                RatingRecord backup = settings.getBackupOnlineInfo();
                RatingRecord current = settings.getOnlineInfo();
                // The backup's rank is set one above the current rank before it replaces the
                // online info; current rank 7 gives the restored record rank 8.
                backup.rank = current.rank + 1;
                settings.setOnlineInfo(backup);
                game.saveSnapshot(settings, false);
            }
        });

        if (!BitmapUtils.isGuest(game)) {
            final ImageButton btnSettings = (ImageButton) dialog.findViewById(R.id.btnOnlineInfoSettings);
            btnSettings.setVisibility(View.VISIBLE);
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatingRecord backup = settings.getBackupOnlineInfo();
                    (backup == null || playerInfo.totalGames() >= 20 ? resetButton : restoreButton).setVisibility(View.VISIBLE);
                    // Edit mode hides the table, name and country label and shows the country
                    // spinner, avatar tap target and avatar checkbox. Each tap rebuilds the
                    // spinner and its listener.
                    createCountrySpinner(game, dialog, settings).setVisibility(View.VISIBLE);
                    TableLayout infoTable = (TableLayout) dialog.findViewById(R.id.infoData);
                    infoTable.setVisibility(View.GONE);

                    TextView name = (TextView) dialog.findViewById(R.id.fullName);
                    name.setVisibility(View.INVISIBLE);

                    TextView country = (TextView) dialog.findViewById(R.id.country);
                    country.setVisibility(View.INVISIBLE);

                    ImageView imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);
                    imgAvatar.setOnClickListener(new AvatarTapListener(game, dialog));

                    imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);
                    if (!settings.hasCustomAvatar()) {
                        // Without a custom avatar, a tap hint image replaces the avatar.
                        imgAvatar.setImageResource(R.drawable.finger_tap);
                    }

                    CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.chShowCustomAvatar);
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(settings.isCustomAvatarShown());

                    checkBox.setOnCheckedChangeListener(new ShowAvatarToggleListener(settings, dialog, game));
                }
            });
        }

        dialog.show();
    }

    static public void showOpponentInfo(final OnlineGame game, final GameSettings settings, final RatingRecord playerInfo, final UserProfile p) {
        // Returns without building anything when the activity is gone or finishing, so no dialog
        // is attached to a closing activity.
        if (game.activity == null || game.activity.isFinishing()) return;
        final PersonalInfoDialog dialog = PersonalInfoDialog.createInfoDialog(false, game, settings, playerInfo, null, p);

        ImageButton vipInfo = (ImageButton) dialog.findViewById(R.id.btnVip);
        if (playerInfo.active) {
            vipInfo.setVisibility(View.VISIBLE);
        }

        TextView t = (TextView) dialog.findViewById(R.id.title);
        t.setText(StringResources.term_online_about_opponent);
        dialog.show();
    }

    /**
     * Off by default. While false, createInfoDialog neither computes nor shows rating deltas.
     */
    public static boolean eloMode = false;
}
