package app.games.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feedback.game.GameRecord;
import elmelio.tavla.turkey.zalnovio.R;
import game.dialog.GameSettings;

/** The online games history lists the recorded matches newest first, with opponent and result. */
@RunWith(RobolectricTestRunner.class)
public class GameHistoryDialogTest {

	static GameRecord record(String name, int outcome, long endTime) {
		GameRecord r = new GameRecord();
		r.name = name;
		r.outcome = outcome;
		r.rating = 1300;
		r.endTime = endTime;
		return r;
	}

	static String row(LinearLayout list, int i) {
		return ((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString();
	}

	@Test
	public void matchesAreListedNewestFirstWithOpponentAndResult() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameSettings settings = new GameSettings(activity);
		settings.getMatchRecords().add(record("Ann", 1, 1000000L));
		settings.getMatchRecords().add(record("Bob", -1, 2000000L));
		GameHistoryDialog.showGameHistory(activity, settings, false);
		LinearLayout list = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.LoadGamePanel);
		assertEquals(2, list.getChildCount());
		assertTrue(row(list, 0), row(list, 0).startsWith("Bob, ELO: 1300"));
		assertTrue(row(list, 0), row(list, 0).endsWith(", L"));
		assertTrue(row(list, 1), row(list, 1).startsWith("Ann"));
		assertTrue(row(list, 1), row(list, 1).endsWith(", W"));
	}
}
