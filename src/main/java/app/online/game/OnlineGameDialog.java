/*
 * Builds and shows the online play menu for a game that is both an OnlineGame and a GameSession;
 * each closing button hands off to one online action such as rated matching, invitations, private
 * rooms or history. Only one such dialog is tracked in currentDialog: a new show dismisses the
 * previous one, and each closing button clears the field. Signed-out players are sent to
 * joinOnlineRoom instead, and nothing appears when online play is disabled in the settings. The
 * layout depends on the Elo setting and the player's rating.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.account.GameSession;
import app.account.SignInController;
import app.util.AppContext;
import app.dialog.DescriptionDialog;
import app.feedback.MessageBox;
import app.game.RatingRecord;
import app.games.history.GameHistoryDialog;
import app.util.Helpers;
import game.dialog.GameSettings;
import game.dialog.NewGameDialog;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GetAchievementsIntentCall;

public class OnlineGameDialog extends MessageBox{
    /**
     * When false, both invite buttons are greyed out and disabled on every later show.
     */
    public static boolean inviteEnabled = true;
    /**
     * The dialog currently on screen, or null once a button has closed it.
     */
    public static OnlineGameDialog currentDialog;
    
    public OnlineGameDialog(Context context) {
        super(context, R.layout.new_online_game_dialog, R.drawable.message_box);
    }

    /**
     * target is cast to OnlineGame and, in some handlers, to GameSession, so it must implement
     * both.
     */
    public static void show(final Context context, final GameSettings info, final Refreshable target){
        OnlineGame onlineGame = (OnlineGame) target;
        if (!onlineGame.isSignedIn()) {
            onlineGame.joinOnlineRoom();
            return;
        }

        if (!info.onlineEnabled)
            return;

        final OnlineGameDialog dialog = new OnlineGameDialog(context);
        final CheckBox box = dialog.findViewById(R.id.chAdvancedOpponent);

        if (!inviteEnabled) {
            Button dialogButtonInviteFriend =
                    dialog.findViewById(R.id.dialogButtonInviteFriend);
            dialogButtonInviteFriend.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.drawable.invite_disabled), null, null);
            dialogButtonInviteFriend.setEnabled(false);

            Button dialogButtonInvitations =
                    dialog.findViewById(R.id.dialogButtonInvitations);
            dialogButtonInvitations.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.drawable.invitations_disabled), null, null);
            dialogButtonInvitations.setEnabled(false);
        }

        // This test and the next are complements: the advanced-opponent box shows only when Elo is
        // enabled and the rating is at least midRating; otherwise it is hidden and the button
        // heights may change.
        if (!info.eloEnabled ||
                info.getOnlineInfo().rating < RatingRecord.midRating) {
            box.setVisibility(CheckBox.GONE);
        }

        if (info.eloEnabled &&
                info.getOnlineInfo().rating >= RatingRecord.midRating) {
            box.setVisibility(CheckBox.VISIBLE);
            // Restores the last choice; the match-opponent handler writes the box state back to
            // info.advancedOpponent.
            if (info.advancedOpponent) {
                box.setChecked(true);
            }
        } else {
            // With the box hidden and softUpdate set, the six main buttons get a fixed 112 dp
            // height, converted to pixels for this screen's density.
            if (GameSettings.softUpdate) {
                int px = (int) Helpers.dpToPx(112f, context);
                ViewGroup.LayoutParams p1p = dialog.findViewById(R.id.dialogButtonMatchOpponent).getLayoutParams();
                p1p.height = px;
                ViewGroup.LayoutParams p2p = dialog.findViewById(R.id.dialogButtonInviteFriend).getLayoutParams();
                p2p.height = px;
                ViewGroup.LayoutParams p3p = dialog.findViewById(R.id.dialogButtonInvitations).getLayoutParams();
                p3p.height = px;
                ViewGroup.LayoutParams p4p = dialog.findViewById(R.id.dialogButtonChooseOpponent).getLayoutParams();
                p4p.height = px;
                ViewGroup.LayoutParams p5p = dialog.findViewById(R.id.dialogButtonPrivateRoom).getLayoutParams();
                p5p.height = px;
                ViewGroup.LayoutParams p6p = dialog.findViewById(R.id.dialogButtonViewHistory).getLayoutParams();
                p6p.height = px;
            }
        }

        // The online settings button is always hidden in this menu.
        ImageButton settings = dialog.findViewById(R.id.btnOnlineSettings);
        settings.setVisibility(View.GONE);

        dialog.findViewById(R.id.dialogButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then clears currentDialog so the next show does not try to
                // dismiss a closed dialog.
                dialog.dismiss();
                currentDialog = null;
            }
        });

        // Calls joinOnlineRoom, the same call made for signed-out players.
        dialog.findViewById(R.id.dialogButtonOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((OnlineGame) target).joinOnlineRoom();
            }
        });

        // Opens the player's own profile; the dialog stays open.
        dialog.findViewById(R.id.btnAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame online = ((OnlineGame) target);
                PersonalInfoDialog.showOwnInfo(online, online.settings);
            }
        });

        dialog.findViewById(R.id.btnAchievements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame online = ((OnlineGame) target);
                // Achievements open only with Google Play Games sign-in, using the last signed-in
                // account; any other sign-in method gets a message asking for Play Games.
                if (online.activity.getSignInMethod() == SignInController.SignInMethod.GoogleGames) {
                    GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(online.activity);
                    Games.getAchievementsClient(online.activity, signedInAccount)
                            .getAchievementsIntent(GetAchievementsIntentCall.INSTANCE)
                            .addOnSuccessListener(new ActivityStarter(online));
                } else {
                    MessageBox.showMessageWithButton(online.activity,
                            online.settings.getString(StringResources.term_notification_header),
                            online.settings.getString(StringResources.term_message_signin_with_play_games),
                            online.settings.getString(StringResources.term_button_ok));
                }
            }
        });

        dialog.findViewById(R.id.btnDescription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame online = ((OnlineGame) target);
                String elo = online.settings.getHtmlString(StringResources.term_message_desc_elo);
                String score = online.settings.getHtmlString(StringResources.term_message_desc_score);
                // Joins the Elo and score descriptions with HTML breaks; Html.fromHtml turns the
                // markup into styled text for the description dialog.
                Spanned text = Html.fromHtml(elo + "<br><br>" + score + "<br><br><br>");

                DescriptionDialog.show(online.activity,
                        AppContext.instance.context.getString(StringResources.term_online_description), text);
            }
        });

        dialog.findViewById(R.id.btnLeaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGame online = ((OnlineGame) target);
                // Leaderboards go through connectGooglePlay; the dialog stays open.
                online.connectGooglePlay();
            }
        });

        Button inviteFriend =
                dialog.findViewById(R.id.dialogButtonInviteFriend);
        // getText is cast to String, so the layout label must be plain text; a styled label would
        // fail the cast.
        inviteFriend.setText(formatButtonLabel((String) inviteFriend.getText()));
        // Invite goes to GameSession.onShown, and the invitations button below goes to onHidden on
        // the same target.
        inviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((GameSession) target).onShown();
            }
        });

        Button invitations =
                dialog.findViewById(R.id.dialogButtonInvitations);
        invitations.setText(formatButtonLabel((String) invitations.getText()));
        invitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((GameSession) target).onHidden();
            }
        });

        Button matchOpponent =
                dialog.findViewById(R.id.dialogButtonMatchOpponent);
        matchOpponent.setText(formatButtonLabel((String) matchOpponent.getText()));
        matchOpponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box whether it is visible or not and stores the choice in settings
                // before asking the session for a rated opponent.
                boolean advanced = box.isChecked();
                info.advancedOpponent = advanced;
                dialog.dismiss();
                currentDialog = null;

                ((GameSession) target).findRatedOpponent();
            }
        });

        Button chooseOpponent =
                dialog.findViewById(R.id.dialogButtonChooseOpponent);
        String btnChoose = (String) matchOpponent.getText();
        chooseOpponent.setText(formatButtonLabel(btnChoose));

        Button privateRoom =
                dialog.findViewById(R.id.dialogButtonPrivateRoom);
        privateRoom.setText(formatButtonLabel((String) privateRoom.getText()));
        privateRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                ((OnlineGame) target).showPrivateRoomMenu();
            }
        });

        Button viewHistory =
                dialog.findViewById(R.id.dialogButtonViewHistory);
        viewHistory.setText(formatButtonLabel((String) viewHistory.getText()));

        viewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
                OnlineGame online = ((OnlineGame) target);
                GameHistoryDialog.showGameHistory(online.activity, online.settings, true);
            }
        });

        // Closes any open new-game dialog and then any earlier online dialog; a failure while
        // dismissing is printed and does not stop the new dialog from being shown.
        NewGameDialog.hideCurrent();
        try{
            if (currentDialog != null && currentDialog.isShowing()){
                currentDialog.dismiss();
                currentDialog = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // currentDialog points to this dialog after the call.
        showIfActive(context, dialog);
        currentDialog = dialog;
    }

    /**
     * Moves the first word onto its own line: "Invite friend" becomes "Invite" above "friend"; a
     * label without a space is unchanged.
     */
    public static String formatButtonLabel(String t) {
        return t.replaceFirst(" ", "\n");
    }
}
