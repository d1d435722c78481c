package app.online;

import static app.online.OnlineDevices.clickText;
import static app.online.OnlineDevices.idle;
import static app.online.OnlineDevices.match;
import static app.online.OnlineDevices.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.account.AvatarReviewActivity;
import app.account.AvatarStorage;
import app.game.RatingRecord;
import app.online.OnlineDevices.Device;
import app.online.game.OnlineGame;
import app.online.game.PersonalInfoDialog;
import app.online.game.Settings;
import app.util.CountryList;
import elmelio.tavla.turkey.zalnovio.R;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;

/** Profiles: my info, the opponent's info with a complaint and a block, and the avatar review screen. */
@RunWith(RobolectricTestRunner.class)
public class OnlineProfileTest {
	@After
	public void tearDown() {
		Settings.debugMode = false;
	}

	static byte[] stored(String path) {
		try {
			return new AvatarStorage().storage.getReference(path).getBytes(1000000L).getResult();
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void myInfoEditsCountryAndAvatarAndResetsStatsAfterConfirmation() {
		Device a = new Device().signIn(0);
		RatingRecord me = a.app.game.getOnlineInfo();
		me.wins = 3;
		a.click(R.id.btnAvatar);
		assertTrue(top() instanceof PersonalInfoDialog);
		a.click(R.id.btnOnlineInfoSettings);

		Spinner countries = (Spinner) top().findViewById(R.id.countryChoice);
		countries.setSelection(CountryList.getCodes().indexOf("DE"));
		idle();
		assertEquals("DE", me.country);
		CheckBox show = (CheckBox) top().findViewById(R.id.chShowCustomAvatar);
		boolean shown = a.app.game.isCustomAvatarShown();
		show.performClick();
		assertEquals(!shown, a.app.game.isCustomAvatarShown());

		a.click(R.id.imgAvatar);
		ShadowActivity.IntentForResult pick = shadowOf(a.app).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		shadowOf(a.app).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		idle();
		assertTrue(a.app.game.hasCustomAvatar());
		assertTrue(stored("avatars/" + me.name + ".jpg").length > 0);

		assertTrue(top() instanceof PersonalInfoDialog);
		a.click(R.id.btnOnlineInfoSettings);
		a.click(R.id.dialogButtonReset);
		assertEquals(3, a.app.game.getOnlineInfo().wins);
		a.click(R.id.dialogButtonA);
		assertEquals(0, a.app.game.getOnlineInfo().wins);
	}

	@Test
	public void theOpponentsInfoLeadsToAComplaintOnceAndToABlock() throws Exception {
		Device[] d = match("GuestA", "GuestB");
		Device a = d[0], b = d[1];
		// the complaint button is offered in the developer mode (the app's settings turn it off at each start)
		Settings.debugMode = true;
		assertTrue(top() instanceof PersonalInfoDialog);
		a.session().sendChat("hello");
		idle();

		b.session().updateAvatar();
		assertEquals(b.app.getString(R.string.term_online_about_opponent),
				((TextView) top().findViewById(R.id.title)).getText().toString());
		b.click(R.id.dialogButtonComplaint);
		clickText(b.app.getString(R.string.term_button_chat));
		b.click(R.id.dialogButtonA);
		assertEquals(1, a.app.game.prefs.getInt("IsChatCensoredKey", 0));
		assertTrue(b.app.game.isPlayerIgnored("GuestA"));
		String opponent = b.session().pendingOpponent.userId;
		Map<?, ?> complaints = (Map<?, ?>) FirebaseDatabase.getInstance().getReference().repo.get(new Path("complaints/complaint/" + opponent));
		assertEquals("Chat", complaints.values().iterator().next());

		b.session().updateAvatar();
		b.click(R.id.dialogButtonComplaint);
		clickText(b.app.getString(R.string.term_menu_block_player));
		b.click(R.id.dialogButtonA);
		clickText(b.app.getString(R.string.online_block) + " GuestA");
		assertTrue(b.app.game.isPlayerBlocked("GuestA", false));
	}

	@Test
	public void withNoGameOrScreenAttachedTheDeveloperItemsAndTheOpponentsInfoDoNothing() {
		Device a = new Device();
		OnlineGame session = a.app.onlineGame;
		a.app.onlineGame = null;
		a.app.onOptionSelected(null, R.string.term_setting_developer);
		a.app.onOptionSelected(null, R.string.term_button_stats_reset);
		session.activity = null;
		PersonalInfoDialog.showOpponentInfo(session, a.app.game, a.app.game.getOnlineInfo(), null);
		assertFalse(top() instanceof PersonalInfoDialog);
	}

	@Test
	public void theAvatarReviewStepsThroughAndRemovesStoredAvatars() {
		new AvatarStorage().storage.getReference("avatars/one.jpg").putBytes(new byte[] { 1 });
		new AvatarStorage().storage.getReference("avatars/two.jpg").putBytes(new byte[] { 2 });
		AvatarReviewActivity.avatars = null;
		AvatarReviewActivity.index = -1;
		AvatarReviewActivity review = Robolectric.buildActivity(AvatarReviewActivity.class).setup().get();
		idle();
		TextView message = review.findViewById(R.id.txtMessage);
		assertTrue(AvatarReviewActivity.avatars.containsAll(java.util.Arrays.asList("one", "two")));
		assertEquals("Loaded " + AvatarReviewActivity.avatars.size() + " avatars!", message.getText().toString());

		review.btnOnNext(null);
		idle();
		assertEquals("Loaded : 1/" + AvatarReviewActivity.avatars.size(), message.getText().toString());
		review.btnOnRemove(null);
		top().findViewById(R.id.dialogButtonA).performClick();
		idle();
		assertNull(stored("avatars/" + AvatarReviewActivity.avatars.get(0) + ".jpg"));
		assertFalse(stored("avatars/" + AvatarReviewActivity.avatars.get(1) + ".jpg") == null);
	}
}
