package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import app.online.game.OnlineGameDialog;
import app.ui.menu.MenuDialog;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/** Sign-in from the app's sign-in menu: as a guest, with Google or Play Games, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private TavlaAppActivity app;

	@Before
	public void setUp() {
		app = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		OnlineGameDialog.currentDialog = null;
	}

	@After
	public void tearDown() {
		System.clearProperty("signin.account.id");
		System.clearProperty("signin.account.name");
		FirebaseAuth.getInstance().signOut();
	}

	/** Opens the sign-in menu and clicks its item: 0 Play Games, 1 Google, 2 guest. */
	private void choose(int item) {
		app.startSignIn();
		MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
		menu.getButton(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the sign-in screen's intent back as its result, or cancels it. */
	private void finishSignInScreen(boolean cancelled) {
		ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(12123, started.requestCode);
		shadowOf(app).receiveResult(started.intent, cancelled ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				cancelled ? null : started.intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guestSignsInWithANewIdAndSignsOut() {
		choose(2);

		assertTrue(app.isSignedIn());
		assertEquals(SignInController.SignInMethod.Anonymous, app.getSignInMethod());
		assertTrue(app.getSignedInAccount().userName.startsWith("Guest"));
		String firstId = app.getSignedInAccount().userId;
		// signed in, the app goes on to the online lobby
		assertNotNull(OnlineGameDialog.currentDialog);

		app.signOut();
		assertFalse(app.isSignedIn());

		choose(2);
		assertTrue(app.isSignedIn());
		assertNotEquals(firstId, app.getSignedInAccount().userId);
	}

	@Test
	public void theNextLaunchRestoresTheUserStillSignedIn() {
		choose(2);
		String id = app.getSignedInAccount().userId;
		TavlaAppActivity next = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		assertTrue(next.isSignedIn());
		assertEquals(SignInController.SignInMethod.Anonymous, next.getSignInMethod());
		assertEquals(id, next.getSignedInAccount().userId);
	}

	@Test
	public void googleSignsInTheLocalAccount() {
		System.setProperty("signin.account.id", "ann-1");
		System.setProperty("signin.account.name", "Ann");
		choose(1);
		finishSignInScreen(false);

		assertTrue(app.isSignedIn());
		assertEquals(SignInController.SignInMethod.Google, app.getSignInMethod());
		assertEquals("Ann", app.getSignedInAccount().userName);
		assertEquals("ann-1", app.getSignedInAccount().userId);

		app.signOut();
		assertFalse(app.isSignedIn());
	}

	@Test
	public void playGamesSignInIsForGamesAndACancelledOneFails() {
		choose(0);
		finishSignInScreen(true);
		assertFalse(app.isSignedIn());
		assertNull(OnlineGameDialog.currentDialog);

		choose(0);
		finishSignInScreen(false);
		assertEquals(SignInController.SignInMethod.GoogleGames, app.getSignInMethod());
		assertSame(GoogleSignIn.getLastSignedInAccount(app).id, app.getSignedInAccount().userId);
		assertEquals("Local Player", app.getSignedInAccount().userName);
	}
}
