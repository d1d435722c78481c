package elmelio.tavla.turkey.zalnovio;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void stringTablesNameTheResourcesOfTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(R.string.term_menu_save_game),
                res.getString(app.feedback.StringResources.term_menu_save_game));
        assertEquals(res.getString(R.string.term_message_connection_lost),
                res.getString(app.online.game.StringResources.term_message_connection_lost));
        assertEquals(R.raw.sound_tick, app.feedback.SoundResources.sound_tick);
    }
}
