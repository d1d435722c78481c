package app.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/** Sounds play while the sound setting is on (the dice at the start of a game, chat) and not while it is off. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	static void until(ShadowSoundPool pool, int sound) throws InterruptedException {
		for (int i = 0; i < 150 && !pool.wasResourcePlayed(sound); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		if (!pool.wasResourcePlayed(sound))
			fail("not played: " + sound);
	}

	@Test
	public void soundsFollowTheSetting() throws Exception {
		TavlaAppActivity activity = Robolectric.buildActivity(TavlaAppActivity.class).setup().get();
		ShadowSoundPool pool = shadowOf(SoundManager.soundPool);
		until(pool, R.raw.sound_dice_shake);

		SoundManager sounds = activity.gameController.dataStore;
		activity.game.setBoolean("PlaySounds", false);
		sounds.playSound(sounds.loadChatSound(), 1.0F);
		Thread.sleep(300);
		assertFalse(pool.wasResourcePlayed(R.raw.sound_chat));

		activity.game.setBoolean("PlaySounds", true);
		sounds.playSound(sounds.loadChatSound(), 1.0F);
		until(pool, R.raw.sound_chat);
	}
}
