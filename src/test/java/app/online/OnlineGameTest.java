package app.online;

import static app.online.OnlineDevices.clickText;
import static app.online.OnlineDevices.idle;
import static app.online.OnlineDevices.idleFor;
import static app.online.OnlineDevices.match;
import static app.online.OnlineDevices.play;
import static app.online.OnlineDevices.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.feedback.game.GameRecord;
import app.game.RatingRecord;
import app.games.history.GameHistoryDialog;
import app.online.OnlineDevices.Device;
import app.online.game.ChatDialog;
import app.online.game.ChatMessage;
import app.online.game.MessageType;
import app.online.game.ReportReason;
import app.util.AppContext;
import elmelio.tavla.turkey.zalnovio.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.api.SnapshotsImpl;

/** A running online game on two devices: timer, chat, draw, surrender, rematch, leaving, and what stays after it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGameTest {
	static GameRecord last(Device device) {
		return device.app.game.getMatchRecords().get(device.app.game.getMatchRecords().size() - 1);
	}

	static void menu(Device device, int item) {
		device.app.findViewById(R.id.btnMenu).performClick();
		clickText(device.app.getString(item));
	}

	@Test
	public void theMoveTimerRunsUntilBothAgreeToTurnItOff() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		assertTrue(a.session().moveTimer.running && b.session().moveTimer.running);

		menu(a, R.string.term_menu_turn_off_timer);
		a.click(R.id.dialogButtonA);
		assertTrue(a.session().moveTimer.running);
		b.click(R.id.dialogButtonA);
		assertFalse(a.session().moveTimer.running || b.session().moveTimer.running);
	}

	@Test
	public void whoRunsOutOfTimeLosesAndTheOtherWins() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		play(d[0], d[1], 6);
		Device mover = d[0].myTurn() ? d[0] : d[1], waiter = mover == d[0] ? d[1] : d[0];
		idleFor(46000);
		assertEquals(-1, last(mover).outcome);
		assertEquals(1, last(waiter).outcome);
		assertFalse(mover.board().isGameStarted() || waiter.board().isGameStarted());
	}

	@Test
	public void chatReachesTheOpponentUntilTheOpponentHidesTheSender() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		a.app.findViewById(R.id.btnChat).performClick();
		idle();
		assertTrue(top() instanceof ChatDialog);
		((EditText) top().findViewById(R.id.message)).setText("hello");
		a.click(R.id.dialogButtonA);
		ChatMessage received = b.session().chatLog.messages.get(0);
		assertEquals("GuestA", received.author);
		assertEquals("Hello", received.text);
		assertEquals("GuestA: hello", ShadowToast.getTextOfLatestToast());

		b.app.findViewById(R.id.btnChat).performClick();
		idle();
		b.click(R.id.btnChatOnlineSettings);
		clickText(b.app.getString(R.string.online_hide_in_chat) + " GuestA");
		assertTrue(b.app.game.isPlayerIgnored("GuestA"));
		a.session().sendChat("again");
		idle();
		assertEquals(1, b.session().chatLog.messages.size());
		assertEquals("Hello", b.session().chatLog.messages.get(0).text);
	}

	@Test
	public void anAcceptedDrawEndsTheGameAsADrawOnBothSides() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		play(a, b, 6);
		a.app.findViewById(R.id.btnProposeDraw).performClick();
		a.click(R.id.dialogButtonA);
		b.click(R.id.dialogButtonA);
		assertEquals(0, last(a).outcome);
		assertEquals(0, last(b).outcome);
		assertFalse(a.board().isGameStarted() || b.board().isGameStarted());
	}

	@Test
	public void aDrawOfferAfterARejectedOneIsShownAgain() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		a.app.findViewById(R.id.btnProposeDraw).performClick();
		a.click(R.id.dialogButtonA);
		b.click(R.id.dialogButtonB);
		play(a, b, 2);
		a.session().sendBytes(("" + MessageType.ProposeDraw.toChar()).getBytes());
		idle();
		assertTrue(top().isShowing());
		assertEquals(b.app.getString(R.string.term_message_opponent_proposes_draw),
				((android.widget.TextView) top().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void aComputerGameResultAtALevelWithNoStandingIsKept() {
		Device a = new Device();
		a.app.game.setRunningFlag(false);
		a.app.game.prefs.edit().putInt("DifficultyValue", 9).commit();
		a.session().recordResult(false, true, 0L, 1, 0);
		assertEquals(1, a.app.game.getStats().standings.get(9).wins);
	}

	@Test
	public void aSurrenderIsRecordedOnBothSidesAndARematchStartsAgain() throws Exception {
		Device[] d = match(new Device().signIn(0), "GuestB");
		Device a = d[0], b = d[1];
		int wins = a.app.game.getOnlineInfo().wins, losses = a.app.game.getOnlineInfo().losses;
		play(a, b, 6);
		a.app.findViewById(R.id.btnSurrender).performClick();
		idle();
		assertEquals(-1, last(a).outcome);
		assertEquals(1, last(b).outcome);
		assertTrue(last(b).ratingChange > 0 && last(a).ratingChange < 0);
		// one process keeps one online profile, which both results reach
		assertEquals(wins + 1, a.app.game.getOnlineInfo().wins);
		assertEquals(losses + 1, a.app.game.getOnlineInfo().losses);
		// the player signed in with Play Games has the profile in the cloud save
		GoogleApiClient client = Games.getSnapshotsClient(a.app, GoogleSignInClient.lastSignedIn).asGoogleApiClient();
		SnapshotEntity saved = (SnapshotEntity) ((SnapshotsImpl) Games.Snapshots).open(client, "Snapshot-MyInfo", false, 3).result.data;
		RatingRecord cloud = RatingRecord.fromString(new String(((SnapshotContentsEntity) saved.getSnapshotContents()).readFully()));
		assertEquals(wins + 1, cloud.wins);
		assertEquals(losses + 1, cloud.losses);

		menu(b, R.string.term_menu_games_history);
		assertTrue(top() instanceof GameHistoryDialog);
		assertEquals(1, ((LinearLayout) top().findViewById(R.id.LoadGamePanel)).getChildCount());

		b.app.findViewById(R.id.btnRematch).performClick();
		idle();
		assertFalse(a.board().isGameStarted());
		a.click(R.id.dialogButtonA);
		idleFor(1100);
		assertTrue(a.board().isGameStarted() && b.board().isGameStarted());
		assertEquals(a.board().game3.dice.toString(), b.board().game3.dice.toString());
	}

	@Test
	public void aRepeatedComplaintCountsOnceWhileARepeatedChatLineShowsTwice() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		int censored = b.app.game.prefs.getInt("IsChatCensoredKey", 0);
		a.session().sendComplaint(ReportReason.Chat);
		a.session().sendComplaint(ReportReason.Chat);
		a.session().sendChat("hi");
		a.session().sendChat("hi");
		idle();
		assertEquals(censored + 1, b.app.game.prefs.getInt("IsChatCensoredKey", 0));
		assertEquals("Hi. Hi", b.session().chatLog.messages.get(0).text);
	}

	@Test
	public void leavingCountsAsAnEscapeAndTheOpponentWins() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		play(a, b, 8);
		assertTrue(a.app.game.isEscapeApplied());
		a.app.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		idle();
		a.click(R.id.dialogButtonA);
		assertTrue(a.app.isFinishing());
		a.controller.pause().stop().destroy();
		assertEquals(-2, last(a).multiplier);
		// the running-game flag is a static of this one process: the other device still plays
		AppContext.running = true;
		idle();
		assertEquals(1, last(b).outcome);
		assertEquals(b.app.getString(R.string.term_message_left_game_you_win),
				((android.widget.TextView) top().findViewById(R.id.message)).getText().toString());
	}
}
