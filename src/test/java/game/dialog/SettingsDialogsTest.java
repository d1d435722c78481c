package game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DoubleButtonDialog;
import app.dialog.TextInputDialog;
import app.feedback.MessageBox;
import app.game.Side;
import app.util.Callback;
import app.zalnovio.view.BoardDrawer;
import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/** The settings, new-game and scores dialogs, opened as the main activity opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
	}

	static TavlaAppActivity launch() {
		TavlaAppActivity activity = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Dialog click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static GameSettingsDialog openSettings(TavlaAppActivity activity) {
		return (GameSettingsDialog) click(activity.findViewById(R.id.btnSettings));
	}

	static void input(Dialog dialog, String text) {
		((EditText) dialog.findViewById(R.id.message)).setText(text);
		click(dialog.findViewById(R.id.dialogButtonA));
	}

	@Test
	public void settingsShowTheSavedValuesAndOkSavesTheChangesForTheGame() {
		prefs().edit().putBoolean("PlaySounds", false).putBoolean("AutoDiceKey", false).putBoolean("BoardNumbersKey", true)
				.putInt("DifficultyValue", 3).commit();
		TavlaAppActivity activity = launch();
		GameSettingsDialog dialog = openSettings(activity);
		CheckBox sounds = (CheckBox) dialog.findViewById(R.id.playSoundsBox);
		assertFalse(sounds.isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.autoDiceBox)).isChecked());
		assertTrue(((CheckBox) dialog.findViewById(R.id.numbersBox)).isChecked());
		assertTrue(BoardDrawer.showNumbers);
		assertTrue(((CheckBox) dialog.findViewById(R.id.longMovesBox)).isChecked());
		SeekBar level = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		TextView levelText = (TextView) dialog.findViewById(R.id.difficultyLevel);
		assertEquals("level 3", levelText.getText().toString());

		sounds.setChecked(true);
		((CheckBox) dialog.findViewById(R.id.numbersBox)).setChecked(false);
		level.setProgress(level.getProgress() + 2);
		assertEquals("level 5", levelText.getText().toString());
		click(dialog.findViewById(R.id.dialogButtonOK));

		assertFalse(dialog.isShowing());
		assertTrue(activity.game.isSoundOn());
		assertFalse(activity.game.isAutoDice());
		assertEquals(5, activity.game.getDifficulty());
		assertFalse(BoardDrawer.showNumbers);
		assertEquals(activity.getString(R.string.term_toast_difficulty_changed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void skinButtonsStepThroughTheSkinsBothWaysAndOkKeepsTheChoice() {
		prefs().edit().putInt("ChosenSkin", 1).commit();
		TavlaAppActivity activity = launch();
		GameSettingsDialog dialog = openSettings(activity);
		ImageButton skin = (ImageButton) dialog.findViewById(R.id.btnChangeImageSkin);
		int count = activity.game.skins.size();

		click(dialog.findViewById(R.id.btnChangeSkinPrev));
		assertEquals(activity.game.skins.get(count - 1).drawableId, shadowOf(skin.getDrawable()).getCreatedFromResId());
		click(dialog.findViewById(R.id.btnChangeSkinNext));
		click(dialog.findViewById(R.id.btnChangeSkinNext));
		assertEquals(activity.game.skins.get(1).drawableId, shadowOf(skin.getDrawable()).getCreatedFromResId());
		click(dialog.findViewById(R.id.dialogButtonOK));
		assertEquals(2, activity.game.getChosenSkin());
	}

	@Test
	public void parentalCodeLocksTheRightCodeUnlocksAndAWrongOneIsRefused() {
		TavlaAppActivity activity = launch();
		GameSettingsDialog settings = openSettings(activity);
		CheckBox lock = (CheckBox) settings.findViewById(R.id.parentalControlBox);
		CheckBox highlight = (CheckBox) settings.findViewById(R.id.highlightCellsBox);

		input(click(lock), "1234");
		assertTrue(lock.isChecked());
		assertEquals("1234", activity.game.getParentalPassword());
		assertFalse(highlight.isEnabled());

		input(click(lock), "9999");
		Dialog refused = ShadowDialog.getLatestDialog();
		assertTrue(refused instanceof MessageBox && !(refused instanceof TextInputDialog));
		assertEquals(activity.getString(R.string.term_message_incorrect_password),
				((TextView) refused.findViewById(R.id.message)).getText().toString());
		assertTrue(lock.isChecked());
		assertEquals("1234", activity.game.getParentalPassword());

		input(click(lock), "1234");
		assertFalse(lock.isChecked());
		assertEquals("", activity.game.getParentalPassword());
		assertTrue(highlight.isEnabled());
	}

	@Test
	public void blindModeNeedsTalkBackAndThenTogglesOnConfirmation() {
		TavlaAppActivity activity = launch();
		CheckBox blind = (CheckBox) openSettings(activity).findViewById(R.id.boxTalkBack);
		Dialog notice = click(blind);
		assertFalse(blind.isChecked());
		assertFalse(notice instanceof DoubleButtonDialog);
		assertEquals(activity.getString(R.string.term_setting_blind_mode_approve),
				((TextView) notice.findViewById(R.id.message)).getText().toString());

		AccessibilityManager manager = activity.game.accessibilityManager;
		shadowOf(manager).setEnabled(true);
		shadowOf(manager).setTouchExplorationEnabled(true);
		Dialog confirm = click(blind);
		assertTrue(confirm instanceof DoubleButtonDialog);
		click(confirm.findViewById(R.id.dialogButtonA));
		assertTrue(blind.isChecked());
	}

	@Test
	public void newGameDialogStartsAGameAgainstTheComputerWithTheChosenColour() {
		TavlaAppActivity activity = launch();
		Dialog dialog = click(activity.findViewById(R.id.btnNewGame));
		assertTrue(dialog instanceof NewGameDialog);
		((CheckBox) dialog.findViewById(R.id.singlePlayerBox)).setChecked(true);
		click(dialog.findViewById(R.id.dialogButtonSkinB));

		assertFalse(dialog.isShowing());
		assertTrue(activity.game.isSinglePlayer());
		assertFalse(activity.game.prefs.getBoolean("MyCheckersAreWhites", true));
		assertEquals(Side.BLACK, activity.gameController.getCurrentPlayer().color);
	}

	@Test
	public void newGameButtonsCallTheirListenersAndCancelOnlyCloses() {
		TavlaAppActivity activity = launch();
		final Object[] got = new Object[3];
		SideCallback side = new SideCallback() {
			public void onSideSelected(Side chosen) { got[0] = chosen; }
		};
		Callback online = new Callback() {
			public void onResult(Object result) { got[1] = result; }
		};
		Callback bluetooth = new Callback() {
			public void onResult(Object result) { got[2] = result; }
		};
		GameSettings settings = activity.game;

		NewGameDialog.showNewGame(activity, settings, true, side, online, bluetooth);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.singlePlayerBox)).setChecked(false);
		click(dialog.findViewById(R.id.dialogButtonSkinA));
		assertEquals(Side.WHITE, got[0]);
		assertFalse(settings.isSinglePlayer());
		assertTrue(settings.prefs.getBoolean("MyCheckersAreWhites", false));

		NewGameDialog.showNewGame(activity, settings, true, side, online, bluetooth);
		dialog = ShadowDialog.getLatestDialog();
		View onlineButton = dialog.findViewById(R.id.dialogButtonOnline);
		click(onlineButton);
		assertSame(onlineButton, got[1]);
		assertFalse(dialog.isShowing());

		NewGameDialog.showNewGame(activity, settings, true, side, online, bluetooth);
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.dialogButtonBluetooth));
		assertSame(dialog.findViewById(R.id.dialogButtonOnline), got[2]);

		got[0] = null;
		NewGameDialog.showNewGame(activity, settings, true, side, online, bluetooth);
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.dialogButtonCancel));
		assertFalse(dialog.isShowing());
		assertNull(got[0]);
	}

	@Test
	public void scoresShowWinsAndLossesPerLevelAndResetClearsThemAfterConfirming() {
		prefs().edit().putString("StatsData", "2 0 3 1 0 0 0 0").commit();
		TavlaAppActivity activity = launch();
		activity.btnStats_Click(null);
		Dialog scores = ShadowDialog.getLatestDialog();
		assertTrue(scores instanceof ScoresDialog);
		TableLayout table = (TableLayout) scores.findViewById(R.id.scores_table);
		TableRow level2 = null;
		for (int i = 1; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			if ("2".contentEquals(((TextView) row.getChildAt(0)).getText())) level2 = row;
		}
		assertEquals("3", ((TextView) level2.getChildAt(1)).getText().toString());
		assertEquals("1", ((TextView) level2.getChildAt(3)).getText().toString());
		assertTrue(((TextView) scores.findViewById(R.id.scores)).getText().toString().endsWith(": 1012"));

		Dialog confirm = click(scores.findViewById(R.id.dialogButtonReset));
		assertTrue(scores.isShowing());
		click(confirm.findViewById(R.id.dialogButtonA));
		assertFalse(scores.isShowing());
		assertEquals(0, activity.game.getStats().standings.get(2).wins);
		assertFalse(prefs().getString("StatsData", "").contains("2 0 3 1"));
	}
}
