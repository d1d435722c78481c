package elmelio.tavla.turkey.zalnovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DoubleButtonDialog;
import app.dialog.LoadGameDialog;
import app.game.GameState;
import app.ui.menu.MenuDialog;
import game.dialog.DiceStatsDialog;
import game.dialog.GameSettings;
import game.dialog.GameSettingsDialog;
import game.dialog.NewGameDialog;
import game.dialog.ScoresDialog;
import games.monetization.BillingHelper;

/** The main screen's jobs, each from the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static TavlaAppActivity launch() {
        TavlaAppActivity activity = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Opens the menu with the button and clicks its item. */
    static void menuItem(TavlaAppActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MenuDialog);
        withText(menu.getWindow().getDecorView(), activity.getString(item)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsAGameAndStopSavesItForTheNextLaunch() {
        // black (the human) opens, so no computer move changes the board between the save and the check
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putBoolean("MyCheckersAreWhites", false).commit();
        ActivityController<TavlaAppActivity> controller = Robolectric.buildActivity(TavlaAppActivity.class).setup();
        TavlaAppActivity activity = controller.get();
        assertEquals(GameState.Started, activity.gameController.game3.state);
        for (int id : TavlaAppActivity.buttonIds)
            assertTrue(activity.findViewById(id) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMenu).getVisibility());

        controller.pause().stop();
        String saved = activity.game.getSavedBoard();
        String dice = activity.game.getSavedDice();
        assertFalse(saved.isEmpty());
        TavlaAppActivity next = launch();
        assertEquals(saved, next.gameController.game3.board2.toString());
        assertEquals(dice, next.gameController.game3.dice.toString());
    }

    @Test
    public void toolbarButtonsDoTheirJobs() {
        TavlaAppActivity activity = launch();
        activity.findViewById(R.id.btnHideToolbar).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbarInnerContainer).getVisibility());
        activity.findViewById(R.id.btnShowToolbar).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbarInnerContainer).getVisibility());

        activity.findViewById(R.id.btnSettings).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameSettingsDialog);
        activity.findViewById(R.id.btnMenu).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog);

        Object game = activity.gameController.game3;
        activity.findViewById(R.id.btnNewGame).performClick();
        NewGameDialog.current.findViewById(R.id.dialogButtonSkinA).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(game, activity.gameController.game3);
    }

    @Test
    public void menuItemsReachTheirHandlers() {
        TavlaAppActivity activity = launch();
        menuItem(activity, R.id.btnMenu, R.string.term_info_game_rules);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.app_rules), rules.getDataString());

        menuItem(activity, R.id.btnMenu, R.string.term_menu_recommend_friend);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        menuItem(activity, R.id.btnMenu, R.string.term_menu_stats);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScoresDialog);
        menuItem(activity, R.id.btnMenu, R.string.term_button_settings);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameSettingsDialog);

        int saved = activity.game.getStoredGames().size();
        menuItem(activity, R.id.btnVip, R.string.term_menu_save_game);
        assertEquals(saved + 1, activity.game.getStoredGames().size());
        menuItem(activity, R.id.btnVip, R.string.term_menu_load_game);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadGameDialog);
    }

    @Test
    public void diceStatisticsShowTheTablesAndTheRaceLine() {
        TavlaAppActivity activity = launch();
        activity.findViewById(R.id.btnDice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DiceStatsDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.title)).getText().toString().contains(",#"));
        for (int grid : new int[] { R.id.gridGame, R.id.gridSession, R.id.gridDice })
            assertTrue(((TableLayout) dialog.findViewById(grid)).getChildCount() > 0);
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains(": 0"));
    }

    @Test
    public void buyingAdFreeEndsUnpaid() {
        TavlaAppActivity activity = launch();
        menuItem(activity, R.id.btnMenu, R.string.term_menu_vip);
        assertFalse(BillingHelper.getInstance().billingClient.isReady());
        assertFalse(activity.game.isActivated());
    }

    @Test
    public void theThirdLaunchPromptsOnlinePlay() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putInt("LaunchCount", 2).commit();
        TavlaAppActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof DoubleButtonDialog);
        assertTrue(withText(invite.getWindow().getDecorView(), activity.getString(R.string.term_message_propose_online)) != null);

        // the player is signed out: Online starts with sign-in
        withText(invite.getWindow().getDecorView(), activity.getString(R.string.term_button_online)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn instanceof MenuDialog);
        assertTrue(withText(signIn.getWindow().getDecorView(), activity.getString(R.string.term_button_signin_guest)) != null);
    }

    @Test
    public void theNinthLaunchPromptsSharingAndAnEscapeIsPenalised() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putInt("LaunchCount", 8).putBoolean("EscapeApplied", true).commit();
        TavlaAppActivity activity = launch();
        assertTrue(ShadowToast.showedToast("Online game escape is applied. Don't cheat!"));
        assertEquals(1, activity.game.getOnlineInfo().losses);
        assertFalse(activity.game.isEscapeApplied());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            shown |= withText(dialog.getWindow().getDecorView(), activity.getString(R.string.term_message_invite_share)) != null;
        assertTrue(shown);
    }

    @Test
    public void anEscapeIsPenalisedOnceWhenAutoLoginLeavesTheBoardEmpty() {
        GameSettings.onlineInfo = null; // static: the record of another launch in this JVM
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putBoolean("AutologinKey", true).putBoolean("EscapeApplied", true).commit();
        TavlaAppActivity activity = launch();
        assertEquals(1, activity.game.getOnlineInfo().losses);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.game.isEscapeApplied());
        GameSettings.onlineInfo = null;
    }
}
