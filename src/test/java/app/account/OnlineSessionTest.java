package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.online.game.ChatMessage;
import app.ui.menu.MenuDialog;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/**
 * Two players of one process, each in the app's main activity with its own settings and account, play
 * online through the sessions the app creates (app.account.GameSession under app.zalnovio.ui.OnlineGame)
 * and the in-memory database.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSessionTest {

	/** Starts the app and signs in from the sign-in menu (2 guest, 1 Google). */
	private static TavlaAppActivity player(int signInItem) {
		TavlaAppActivity app = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		app.startSignIn();
		((MenuDialog) ShadowDialog.getLatestDialog()).getButton(signInItem).performClick();
		if (signInItem == 1) {
			ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
			shadowOf(app).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return app;
	}

	private static boolean playsWhite(GameSession session) {
		return session.settings.prefs.getBoolean("MyCheckersAreWhites", true);
	}

	/**
	 * Runs the main looper, one event at a time, until both sessions know their opponent and the last start
	 * message is handled (the searches run on their own threads). The players share the preferences file,
	 * so the host's colour is read when the host has just started the game; the joiner writes its colour
	 * after that. Returns whether the host plays white.
	 */
	private static boolean untilMatched(GameSession a, GameSession b) throws InterruptedException {
		Boolean hostWhite = null;
		for (int k = 0; k < 5000 && (hostWhite == null || !shadowOf(Looper.getMainLooper()).isIdle()); k++) {
			if (shadowOf(Looper.getMainLooper()).isIdle())
				Thread.sleep(5);
			else
				shadowOf(Looper.getMainLooper()).runOneTask();
			for (GameSession host : new GameSession[] { a, b })
				if (hostWhite == null && host.session.connected && host.opponent != null)
					hostWhite = playsWhite(host);
		}
		return hostWhite;
	}

	@Test
	public void twoPlayersMeetWithOppositeColoursAndChatInOrder() throws Exception {
		System.setProperty("signin.account.id", "bob-1");
		System.setProperty("signin.account.name", "Bob");
		TavlaAppActivity guest = player(2);
		GameSession a = (GameSession) guest.onlineGame;
		a.findRatedOpponent();
		TavlaAppActivity google = player(1);
		GameSession b = (GameSession) google.onlineGame;
		b.findRatedOpponent();
		boolean hostWhite = untilMatched(a, b);

		// job 2: they meet, one created the challenge and the other claimed it, with opposite colours
		assertEquals("bob-1", a.opponent.userId);
		assertEquals(guest.getSignedInAccount().userId, b.opponent.userId);
		assertNotEquals(a.session.connected, b.session.connected);
		assertNotEquals(hostWhite, playsWhite(a.session.connected ? b : a));

		// job 3: messages written by one side reach the other once, in order
		a.sendChat("hello");
		a.sendChat("again");
		shadowOf(Looper.getMainLooper()).idle();
		List<String> received = new ArrayList<String>();
		for (ChatMessage m : b.chatLog.messages)
			received.add(m.author + ": " + m.text);
		String name = guest.getSignedInAccount().userName;
		// the chat log joins consecutive lines of one sender
		assertEquals(Arrays.asList(name + ": Hello. Again"), received);

		// leaving removes the match; the other side is told
		a.leaveGame(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(b.opponent == null);
		System.clearProperty("signin.account.id");
		System.clearProperty("signin.account.name");
	}
}
