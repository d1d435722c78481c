package app.online;

import static app.online.OnlineDevices.await;
import static app.online.OnlineDevices.clickText;
import static app.online.OnlineDevices.idle;
import static app.online.OnlineDevices.match;
import static app.online.OnlineDevices.play;
import static app.online.OnlineDevices.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.TextInputDialog;
import app.online.OnlineDevices.Device;
import app.online.game.OnlineGameDialog;
import elmelio.tavla.turkey.zalnovio.R;

/** The online lobby, from the app's online button: a rated match, a private room, a cancelled search. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLobbyTest {
	@Test
	public void matchedPlayersSeeTheSameDiceAndMoves() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		assertEquals(a.session().userId, b.session().userId);
		assertEquals("GuestB", a.session().opponent.userName);
		assertEquals("GuestA", b.session().opponent.userName);
		assertNotEquals(a.board().getCurrentPlayer().color, b.board().getCurrentPlayer().color);

		play(a, b, 6);
		assertEquals(a.board().game3.board2.toString(), b.board().game3.board2.toString());
		assertEquals(a.board().game3.dice.toString(), b.board().game3.dice.toString());
		assertEquals(a.board().game3.history.moves.size(), b.board().game3.history.moves.size());
	}

	@Test
	public void playersWithTheRoomKeyMeetInThePrivateRoom() throws Exception {
		Device a = new Device().signIn("GuestA");
		a.click(R.id.dialogButtonPrivateRoom);
		clickText(a.app.getString(R.string.term_menu_new_private_room));
		String key = a.app.game.getPrivateRoomKey();
		clickText(a.app.getString(R.string.term_button_online_match_opponent));

		Device b = new Device().signIn("GuestB");
		b.app.game.prefs.edit().remove("PrivateRoomKey").commit();
		b.click(R.id.dialogButtonPrivateRoom);
		Dialog room = top();
		clickText(b.app.getString(R.string.term_menu_enter_private_room));
		assertTrue(top() instanceof TextInputDialog);
		((EditText) top().findViewById(R.id.message)).setText(key);
		b.click(R.id.dialogButtonB);
		assertEquals(key, b.app.game.getPrivateRoomKey());
		clickText(room, b.app.getString(R.string.term_button_online_match_opponent));

		await(() -> a.board().isGameStarted() && b.board().isGameStarted());
		assertEquals(a.session().userId, b.session().userId);
		assertTrue(a.session().userId.startsWith("tavla-v3-" + key.replace("-", "") + "/"));
	}

	@Test
	public void aCancelledSearchIsNotJoined() throws Exception {
		Device a = new Device().signIn("GuestA");
		a.click(R.id.dialogButtonMatchOpponent);
		await(() -> a.session().session.connection.path != null);
		a.click(R.id.dialogBtnCancel);
		assertNull(a.session().session.connection.path);

		Device b = new Device().signIn("GuestB");
		b.click(R.id.dialogButtonMatchOpponent);
		await(() -> b.session().session.connection.path != null);
		idle();
		assertFalse(a.session().hasUserId() || b.session().hasUserId());
		assertFalse(OnlineGameDialog.currentDialog != null && OnlineGameDialog.currentDialog.isShowing());
	}
}
