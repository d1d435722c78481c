package elmelio.tavla.turkey.zalnovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.zalnovio.ui.GameScreen;
import game.dialog.NewGameDialog;

/** Composing a position from the main screen's menu, and playing it. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    static TavlaComposeActivity openCompose(ActivityController<TavlaAppActivity> main) {
        MainScreenTest.menuItem(main.get(), R.id.btnMenu, R.string.term_menu_my_game_position);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        return Robolectric.buildActivity(TavlaComposeActivity.class, intent).setup().get();
    }

    @Test
    public void aComposedPositionIsPlayedFromTheSideChosen() {
        ActivityController<TavlaAppActivity> main = Robolectric.buildActivity(TavlaAppActivity.class).setup();
        TavlaComposeActivity compose = openCompose(main);
        GameScreen screen = (GameScreen) compose.gameView;
        int from = 0;
        while (!screen.hasWhiteAt(from))
            from++;
        int to = 0;
        while (screen.hasWhiteAt(to) || screen.hasBlackAt(to))
            to++;
        screen.onPointSelected(from);
        screen.onPointSelected(to);
        compose.findViewById(R.id.btnComposeFlip).performClick();
        compose.findViewById(R.id.btnComposeDice).performClick();
        Dialog dice = ShadowDialog.getLatestDialog();
        dice.findViewById(R.id.dialogButtonDice1).performClick();
        dice.findViewById(R.id.dialogButtonOK).performClick();
        String white = screen.position.white.toString(), black = screen.position.black.toString();
        compose.findViewById(R.id.btnComposeStart).performClick();
        assertTrue(compose.isFinishing());

        main.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        NewGameDialog.current.findViewById(R.id.dialogButtonSkinA).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(white, main.get().gameController.setup.white.toString());
        assertEquals(black, main.get().gameController.setup.black.toString());
        assertNull(main.get().game.composedPosition);
    }

    @Test
    public void cancelLeavesTheGameAsItWas() {
        ActivityController<TavlaAppActivity> main = Robolectric.buildActivity(TavlaAppActivity.class).setup();
        Object game = main.get().gameController.game3;
        TavlaComposeActivity compose = openCompose(main);
        compose.findViewById(R.id.btnComposeCancel).performClick();
        assertTrue(compose.isFinishing());
        main.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(main.get().game.composedPosition);
        assertEquals(game, main.get().gameController.game3);
    }
}
