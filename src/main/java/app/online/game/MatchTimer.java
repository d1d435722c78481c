/*
 * Runs a match clock built from a stopwatch and three countdowns. The primary countdown ends the
 * player's time, the invite countdown runs granted extra time, and a one-second ticker pushes the
 * remaining seconds to the board. When the primary countdown expires, the TimerCallback decides
 * through requestExtension whether extra time follows. Only the first start creates the
 * countdowns; later calls reset durations and restart them.
 */
package app.online.game;

import android.app.Activity;

import app.zalnovio.ui.BoardController;
import app.util.Callback;
import app.util.Clock;
import app.util.Countdown;
import app.util.Stopwatch;
import app.util.TimeSpan;

public class MatchTimer {

    public boolean running;
    public Activity activity = null;
    public Countdown primaryCountdown = null;
    public Countdown inviteCountdown = null;
    public Countdown extraTimeCountdown = null;
    public Stopwatch timeSpent;
    public TimerCallback callback = null;

    public int initialTime;
    public int remainingTime;
    
    public MatchTimer(Activity activity, TimerCallback callback, int initialTime) {
        this.running = false;
        this.timeSpent = new Stopwatch();
        this.callback = callback;
        // remainingTime is treated as milliseconds, since getRemainingSeconds divides it by 1000.
        this.remainingTime = initialTime;
        this.initialTime = initialTime;
        this.activity = activity;
    }

    public void start(){
        running = true;
        // restart the stopwatch from zero
        Stopwatch timeSpent = this.timeSpent;
        timeSpent.stopped = false;
        timeSpent.elapsedTime = new TimeSpan(0L);
        timeSpent.startTime = new Clock(Clock.now().getMillis() - 0L);
        if (primaryCountdown == null) {

            inviteCountdown = new Countdown(activity);
            inviteCountdown.repeating = true;
            inviteCountdown.listener = new Callback() {
                @Override
                public void onResult(Object o) {
                    // Fires once per extension: it switches itself off and tells the callback the
                    // extension has been used; the return value is ignored here.
                    inviteCountdown.setActive(false);
                    callback.requestExtension(true);
                }
            };

            primaryCountdown = Countdown.create(activity, remainingTime, new Callback() {
                @Override
                public void onResult(Object o) {
                    // Example: requestExtension returning 10000 arms the invite countdown with
                    // that duration and marks the timer running again, so a reset during the
                    // extension restarts the clock; 0 or less leaves it stopped.
                    stop();
                    int extra = callback.requestExtension(false);
                    if (extra > 0){
                        running = true;
                        inviteCountdown.duration = extra;
                        inviteCountdown.setActive(true);
                    }
                }
            });

            extraTimeCountdown = new Countdown(activity);
            if (extraTimeCountdown.intervalMillis != 1000L) {
                extraTimeCountdown.intervalMillis = 1000L;
            }
            extraTimeCountdown.listener = new Callback() {
                @Override
                public void onResult(Object o) {
                    // Requires the callback to be an OnlineGame whose game is a BoardController,
                    // or the tick throws ClassCastException.
                    TimerCallback target = callback;
                    int seconds = getRemainingSeconds();
                    ((BoardController) ((OnlineGame) target).game).updateCountdown(seconds);
                }
            };
            if (!extraTimeCountdown.running) {
                extraTimeCountdown.start();
            }

        }else{
            // Each countdown is switched off before it is reactivated, so the primary restarts
            // with the current remainingTime rather than continuing.
            inviteCountdown.setActive(false);
            primaryCountdown.setActive(false);
            primaryCountdown.duration = remainingTime;
            primaryCountdown.setActive(true);

            extraTimeCountdown.setActive(false);
            extraTimeCountdown.setActive(true);
        }
    }
    
    public void stop(){
        running = false;
        Stopwatch timeSpent = this.timeSpent;
        // The stopped guard keeps a second stop from overwriting the frozen elapsed time.
        if (timeSpent != null && !timeSpent.stopped) {
            timeSpent.elapsedTime = timeSpent.elapsed();
            timeSpent.stopped = true;
        }
        if (primaryCountdown != null)
            primaryCountdown.setActive(false);
        if (inviteCountdown != null)
            inviteCountdown.setActive(false);
        if (extraTimeCountdown != null)
            extraTimeCountdown.setActive(false);
    }
    
    /**
     * Example: remainingTime 60000 with 15 seconds elapsed gives 60 - 15 = 45; once the time runs
     * out the result goes negative.
     */
    public int getRemainingSeconds() {
        TimeSpan elapsed = timeSpent.elapsed();
        int milliseconds = remainingTime / 1000;
        return milliseconds - elapsed.seconds();
    }

    public void reset(){
        remainingTime = initialTime;
        // A stopped timer only gets its duration restored, which the next start then uses.
        if (running){
            start();
        }
    }
}
