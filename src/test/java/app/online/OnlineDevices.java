package app.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.account.GameSession;
import app.reversi.Move;
import app.ui.menu.MenuDialog;
import app.zalnovio.ui.BoardController;
import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/**
 * Helper of the online tests: two players' devices in one process, each the app launched, meeting through the
 * in-memory database. One process has one preferences file and one online profile (a static of the settings),
 * so each device signs in under its own guest name, and a device searches right after its own sign-in.
 */
class OnlineDevices {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits (the matchmaker watches the pool from its own thread) until the condition holds. */
	static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static Dialog top() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view of the dialog on top that shows this text. */
	static void clickText(String text) {
		clickText(top(), text);
	}

	static void clickText(Dialog dialog, String text) {
		View view = withText(dialog.getWindow().getDecorView(), text);
		assertTrue(text, view != null);
		view.performClick();
		idle();
	}

	static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	static class Device {
		// a device of its own starts with no Firebase user: the one of this process is another device's
		{ com.google.firebase.auth.FirebaseAuth.getInstance().signOut(); }
		final ActivityController<TavlaAppActivity> controller = Robolectric.buildActivity(TavlaAppActivity.class).setup();
		final TavlaAppActivity app = controller.get();

		GameSession session() {
			return (GameSession) app.onlineGame;
		}

		BoardController board() {
			return app.gameController;
		}

		/** The New game button, its Online button, and "play as guest" under this name: the lobby opens. */
		Device signIn(String guestName) {
			app.game.prefs.edit().putString("GuestUserNameKey", guestName).commit();
			return signIn(2);
		}

		/** The same with the sign-in menu's item: 0 Play Games, 1 Google (the account's screen answers OK), 2 guest. */
		Device signIn(int item) {
			app.findViewById(R.id.btnNewGame).performClick();
			idle();
			top().findViewById(R.id.dialogButtonOnline).performClick();
			idle();
			((MenuDialog) top()).getButton(item).performClick();
			idle();
			if (item < 2) {
				ShadowActivity.IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
				shadowOf(app).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
				idle();
			}
			return this;
		}

		/** Clicks a view of the dialog on top. */
		void click(int id) {
			top().findViewById(id).performClick();
			idle();
		}

		boolean myTurn() {
			return board().game3.playerToMove == board().getCurrentPlayer();
		}
	}

	/** Signs both in as guests and clicks "find an opponent" on each: they meet and the game starts. */
	static Device[] match(String nameA, String nameB) throws InterruptedException {
		return match(new Device().signIn(nameA), nameB);
	}

	/** The same for a device already in the lobby (it searches first) and a guest. */
	static Device[] match(final Device a, String nameB) throws InterruptedException {
		a.click(R.id.dialogButtonMatchOpponent);
		final Device b = new Device();
		b.signIn(nameB).click(R.id.dialogButtonMatchOpponent);
		await(() -> a.board().isGameStarted() && b.board().isGameStarted() && a.session().gameState != null
				&& b.session().gameState != null);
		return new Device[] { a, b };
	}

	/** Plays (on the board whose turn it is, the first legal move each time) until the history holds n moves. */
	static void play(Device a, Device b, int moves) {
		for (int i = 0; i < 200 && a.board().game3.history.moves.size() < moves; i++) {
			idleFor(1100);
			Device mover = a.myTurn() ? a : b;
			if (mover.board().game3.legalMoves != null && !mover.board().game3.legalMoves.isEmpty()) {
				Move move = mover.board().game3.legalMoves.get(0);
				mover.board().applyMove(move);
				idle();
			}
		}
	}
}
