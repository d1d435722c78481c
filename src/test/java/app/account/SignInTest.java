package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.menu.MenuDialog;
import game.dialog.GameSettings;

/** Sign-in from the sign-in menu: as a guest, with Google or Play Games, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/** The sign-in activity with the callbacks the game activity gives it, counted. */
	public static class Host extends SignInActivity {
		int retries, failures;

		@Override
		public void onSignInFailed() {
			failures++;
		}

		@Override
		public void onRetry() {
			retries++;
		}
	}

	private Host host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Host.class).setup().get();
		new GameSettings(host);
	}

	@After
	public void tearDown() {
		System.clearProperty("signin.account.id");
		System.clearProperty("signin.account.name");
	}

	/** Opens the sign-in menu and clicks its item: 0 Play Games, 1 Google, 2 guest. */
	private void choose(int item) {
		host.startSignIn();
		MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
		menu.getButton(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the sign-in screen's intent back as its result (null: cancelled). */
	private void finishSignInScreen(boolean cancelled) {
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(12123, started.requestCode);
		shadowOf(host).receiveResult(started.intent, cancelled ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				cancelled ? null : started.intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guestSignsInWithANewIdAndSignsOut() {
		choose(2);

		assertTrue(host.isSignedIn());
		assertEquals(SignInController.SignInMethod.Anonymous, host.getSignInMethod());
		assertTrue(host.getSignedInAccount().userName.startsWith("Guest"));
		assertFalse(host.getSignedInAccount().userId.isEmpty());
		assertEquals(1, host.retries);
		String firstId = host.getSignedInAccount().userId;

		host.signOut();
		assertFalse(host.isSignedIn());

		choose(2);
		assertTrue(host.isSignedIn());
		assertFalse(firstId.equals(host.getSignedInAccount().userId));
	}

	@Test
	public void googleSignsInTheLocalAccount() {
		System.setProperty("signin.account.id", "ann-1");
		System.setProperty("signin.account.name", "Ann");
		choose(1);
		finishSignInScreen(false);

		assertTrue(host.isSignedIn());
		assertEquals(SignInController.SignInMethod.Google, host.getSignInMethod());
		assertEquals("Ann", host.getSignedInAccount().userName);
		assertEquals("ann-1", host.getSignedInAccount().userId);
		assertEquals(1, host.retries);

		host.signOut();
		assertFalse(host.isSignedIn());
	}

	@Test
	public void playGamesSignInIsForGamesAndACancelledOneFails() {
		choose(0);
		finishSignInScreen(true);
		assertEquals(1, host.failures);
		assertFalse(host.isSignedIn());

		choose(0);
		finishSignInScreen(false);
		assertEquals(SignInController.SignInMethod.GoogleGames, host.getSignInMethod());
		assertSame(b.b.k.v.a(host).id, host.getSignedInAccount().userId);
		assertEquals("Local Player", host.getSignedInAccount().userName);
	}
}
