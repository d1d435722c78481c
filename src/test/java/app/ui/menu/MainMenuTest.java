package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/** The main menu: pages of three items with "more", an item reaches its handler, cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static int visibleItems(MenuDialog menu) {
		int n = 0;
		for (int i = 0; i < 9; i++)
			if (menu.getButton(i).getVisibility() == View.VISIBLE)
				n++;
		return n;
	}

	@Test
	public void theMenuPagesWithMoreAndSaveGameSavesAndCancelCloses() {
		TavlaAppActivity activity = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		activity.openMenu();
		MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
		Button more = (Button) menu.findViewById(R.id.menuButton10);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(activity.getString(R.string.term_button_more), more.getText().toString());
		assertEquals(3, visibleItems(menu));

		String save = activity.getString(R.string.term_menu_save_game);
		Button saveButton = null;
		for (int page = 0; page < 4 && saveButton == null; page++) {
			for (int i = 0; i < 9; i++)
				if (menu.getButton(i).getVisibility() == View.VISIBLE && save.equals(menu.getButton(i).getText().toString()))
					saveButton = menu.getButton(i);
			if (saveButton == null)
				more.performClick();
			assertTrue(visibleItems(menu) <= 3);
		}
		int before = activity.game.getStoredGames().size();
		saveButton.performClick();
		assertEquals(before + 1, activity.game.getStoredGames().size());
		assertFalse(menu.isShowing());

		activity.openMenu();
		MenuDialog again = (MenuDialog) ShadowDialog.getLatestDialog();
		again.findViewById(R.id.dialogButtonCancel).performClick();
		assertFalse(again.isShowing());
	}
}
