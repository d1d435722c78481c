package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.reversi.Board;
import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;
import game.dialog.CheckerStackBase;
import game.dialog.GameSettings;

/** Saved games through the main activity: save, list by category, play, rename and category, delete, export. */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
	TavlaAppActivity activity;
	GameSettings settings;
	CheckerStackBase saved;

	@Before
	public void saveAGame() {
		activity = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		settings = activity.game;
		idle();
		activity.gameController.saveGame();
		saved = settings.getStoredGames().get(0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Opens the saved-games list; returns the expanded panel of its first game (board, edit, rename, delete). */
	RelativeLayout openList() {
		activity.loadGame();
		idle();
		LinearLayout list = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.LoadGamePanel);
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			if (row.getChildCount() > 1)
				return (RelativeLayout) row.getChildAt(1);
		}
		return null;
	}

	void chooseFromGameMenu(RelativeLayout panel, int item) {
		panel.getChildAt(0).performClick();
		idle();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(item)).performClick();
		idle();
	}

	@Test
	public void theListGroupsByCategoryAndPlayShowsTheSavedPosition() throws Exception {
		saved.event = "Openings\\Mine";
		RelativeLayout panel = openList();
		Dialog list = ShadowDialog.getLatestDialog();
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.LoadGamePanel);
		assertEquals("Openings", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());
		assertTrue(((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).getText().toString().contains("Mine"));
		assertEquals(activity.getString(R.string.term_menu_no_category), ((TextView) ((ViewGroup) rows.getChildAt(2)).getChildAt(0)).getText().toString());
		assertEquals(3, rows.getChildCount());
		assertNotNull(panel);

		Board before = activity.gameController.setup;
		chooseFromGameMenu(panel, R.string.term_button_play);
		assertFalse(list.isShowing());
		assertNotSame(before, activity.gameController.setup);
		assertEquals(saved.boardState, activity.gameController.setup.toString());
	}

	@Test
	public void deleteRemovesTheRowAndTheStoredGame() {
		RelativeLayout panel = openList();
		panel.getChildAt(panel.getChildCount() - 1).performClick();
		assertEquals(0, settings.getStoredGames().size());
		LinearLayout rows = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.LoadGamePanel);
		assertEquals(1, rows.getChildCount());
	}

	@Test
	public void resetRemovesEveryGameAfterConfirmingAndClosesTheList() {
		openList();
		Dialog list = ShadowDialog.getLatestDialog();
		list.findViewById(R.id.dialogButtonReset).performClick();
		assertEquals(1, settings.getStoredGames().size());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
		assertEquals(0, settings.getStoredGames().size());
		assertFalse(list.isShowing());
	}

	@Test
	public void theWorldCupsBoxSavesItsSettingAndRebuildsTheList() {
		openList();
		Dialog list = ShadowDialog.getLatestDialog();
		list.findViewById(R.id.chShowWorldCups).performClick();
		assertTrue(settings.prefs.getBoolean("ShowWorldCups", false));
		assertFalse(list.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadGameDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exportSharesThePgnTextAsPlainText() {
		chooseFromGameMenu(openList(), R.string.term_button_export_to_pgn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("[Date \""));
	}

	/** The rename dialog of the first game; its spinner's first selection callback has passed. */
	RenameDialog rename(String name) {
		RelativeLayout panel = openList();
		panel.getChildAt(panel.getChildCount() - 2).performClick();
		idle();
		RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.message)).setText(name);
		return dialog;
	}

	void newCategory(Spinner spinner, String name) {
		spinner.setSelection(0);
		idle();
		spinner.setSelection(1);
		idle();
		TextInputDialog input = (TextInputDialog) ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.message)).setText(name);
		input.findViewById(R.id.dialogButtonA).performClick();
		idle();
	}

	@Test
	public void aNewCategoryIsAddedAndSelectedAnEmptyOneIsIgnoredAndRenamesKeepTheCategory() {
		RenameDialog dialog = rename("Mine");
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerCategory);
		newCategory(spinner, "");
		assertEquals(2, spinner.getCount());
		newCategory(spinner, "Openings");
		assertEquals(3, spinner.getCount());
		assertEquals(2, spinner.getSelectedItemPosition());
		dialog.findViewById(R.id.dialogButtonA).performClick();
		assertEquals("Openings\\Mine", saved.event);
		assertTrue(settings.getCategories().contains("Openings"));

		rename("Other").findViewById(R.id.dialogButtonA).performClick();
		assertEquals("Openings\\Other", saved.event);
	}
}
