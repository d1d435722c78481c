package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.dialog.DoubleButtonDialog;
import elmelio.tavla.turkey.zalnovio.R;
import game.dialog.GameSettings;

/** Message boxes and confirm dialogs show their texts, and their buttons act. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
	Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String text(android.app.Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void aMessageBoxShowsItsTextsAndOkCloses() {
		MessageBox.showMessage(activity, R.string.term_error_header, R.string.term_message_connection_lost, R.string.term_button_ok);
		shadowOf(Looper.getMainLooper()).idle();
		MessageBox box = (MessageBox) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.term_error_header), text(box, R.id.title));
		assertEquals(activity.getString(R.string.term_message_connection_lost), text(box, R.id.message));
		View ok = box.findViewById(R.id.dialogButtonOK);
		assertEquals(activity.getString(R.string.term_button_ok), text(box, R.id.dialogButtonOK));
		ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(box.isShowing());
	}

	@Test
	public void confirmRunsOnlyYesAndBothButtonsClose() {
		final int[] yes = {0};
		View.OnClickListener onYes = new View.OnClickListener() {
			public void onClick(View v) { yes[0]++; }
		};
		DoubleButtonDialog dialog = ConfirmDialog.showConfirm(activity, R.string.term_menu_surrender, onYes);
		assertEquals(activity.getString(R.string.term_message_are_you_sure), text(dialog, R.id.message));
		assertEquals(activity.getString(R.string.term_button_cancel), text(dialog, R.id.dialogButtonB));
		dialog.findViewById(R.id.dialogButtonB).performClick();
		assertEquals(0, yes[0]);
		assertFalse(dialog.isShowing());

		dialog = ConfirmDialog.showConfirm(activity, R.string.term_menu_surrender, onYes);
		dialog.findViewById(R.id.dialogButtonA).performClick();
		assertEquals(1, yes[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dontShowAgainClearsTheFlag() {
		GameSettings settings = new GameSettings(activity);
		settings.setBoolean("showShareDialog", true);
		DoubleButtonDialog dialog = DoubleButtonDialog.showWithCheckbox(activity, R.string.term_notification_header,
				R.string.term_message_invite_share, R.string.term_button_later, R.string.term_button_share, null, null,
				settings, "showShareDialog", false);
		CheckBox box = (CheckBox) dialog.findViewById(R.id.checkBox);
		assertTrue(box.isShown());
		box.performClick();
		assertFalse(settings.getBoolean("showShareDialog", true));
	}
}
