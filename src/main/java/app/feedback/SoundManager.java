/*
 * Creates one shared SoundPool, preloads a fixed set of raw sound resources into it, and plays its
 * samples on request. The pool and the map from resource id to sample id are static, so every
 * instance uses them, and each new constructor call replaces both; sample ids returned earlier
 * then refer to a pool that is no longer used. The constructor must run before loadSound or
 * playSound, because both read the static pool and map. playSound honours a "PlaySounds"
 * preference, which is on by default, and scales the requested volume by the current music stream
 * volume.
 */
package app.feedback;

import elmelio.tavla.turkey.zalnovio.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

import app.util.AppContext;

public class SoundManager
{
    public static SoundPool soundPool;
    /**
     * Raw map from resource id (boxed Integer) to the sample id returned by SoundPool.load, so
     * loadSound never loads the same resource twice.
     */
    public static HashMap soundIds;

    public Context context;
    public AppContext settings;

    @SuppressLint("InlinedApi")
    public SoundManager(Context context, AppContext settings)
    {
        this.context = context;
        this.settings = settings;

        // API 21 and above uses the Builder with game and sonification attributes. Older releases
        // use the constructor, which takes the stream count, the stream type and a quality value.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    // USAGE_GAME specifies you want game sounds;
                    .setUsage(AudioAttributes.USAGE_GAME)
                    // CONTENT_TYPE_SONIFICATION specifies you want as system sounds
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(2)
                    .build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        }

        soundIds = new HashMap();

        // Loading starts here so that later plays can use the cached sample ids. SoundPool.load is
        // asynchronous, so a play right after construction may find a sample not ready yet.
        loadSound(R.raw.sound_new);
        loadSound(R.raw.sound_connect);
        loadSound(R.raw.sound_upgrade);
        loadBreakSound();
        loadDropSound();
        loadPaperShiftSound();
        loadSound(R.raw.sound_draw);
        loadWin2Sound();
        loadLostSound();
        loadSound(R.raw.sound_wooden_figure);
        loadWoodenFigure2Sound();
        loadSound(R.raw.sound_slice);
        loadSound(R.raw.sound_heartbeat);
        loadTickSound();
        loadDiceShakeSound();
        loadSound(R.raw.sound_new_level);
        loadFigureShiftSound();
        loadChatSound();
        loadSound(R.raw.sound_timeout);
    }

    /**
     * soundId is a sample id from loadSound, not a resource id, and volume scales the stream
     * volume. Example: stream at 5 of 15 with volume 1.0 gives min(15, 5) / 15 = 0.33. Volume 4.0
     * gives min(15, 20) / 15 = 1.0, so the result is clamped at full.
     */
    public void playSound(final int soundId, final float volume)
    {
        // A null settings object, or the preference set to false, means nothing plays.
        if(settings!=null && settings.prefs.getBoolean("PlaySounds", true)) {
            Thread soundThread = new Thread() {
                public void run() {
                    try	{
                        float volMax = settings.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float volMaxScale = settings.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                        float vol = Math.min(volMaxScale, volMax * volume) / volMaxScale;

                        soundPool.play(soundId, vol, vol, 1, 0, 1);

                    } catch (Exception ex) {
                        // Any failure while reading volumes or playing is printed and dropped, so
                        // callers never see it.
                        ex.printStackTrace();
                    }
                }
            };

            soundThread.start();
        }
    }

    public int loadBreakSound()
    {
        return loadSound(R.raw.sound_break);
    }

    /**
     * Loads with priority 1 and records the id. A repeated resource id returns the cached sample
     * id without reloading.
     */
    public int loadSound(int resourceId)
    {
        if (!soundIds.containsKey(resourceId)) {
            int soundId = soundPool.load(context, resourceId, 1);
            soundIds.put(resourceId, soundId);
            return soundId;
        } else {
            return (int)soundIds.get(resourceId);
        }
    }

    public int loadChatSound()
    {
        return loadSound(R.raw.sound_chat);
    }

    public int loadDiceShakeSound()
    {
        return loadSound(R.raw.sound_dice_shake);
    }

    public int loadDropSound()
    {
        return loadSound(R.raw.sound_drop);
    }

    public int loadLostSound()
    {
        return loadSound(R.raw.sound_lost);
    }

    public int loadFigureShiftSound() { return loadSound(R.raw.sound_figure_shift);  }

    public int loadPaperShiftSound()
    {
        return loadSound(R.raw.sound_paper_shift);
    }

    public int loadTickSound()
    {
        return loadSound(R.raw.sound_tick);
    }

    public int loadWin2Sound()
    {
        return loadSound(R.raw.sound_win2);
    }

    public int loadWoodenFigure2Sound()
    {
        return loadSound(R.raw.sound_wooden_figure_2);
    }
}
