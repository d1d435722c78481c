package app.feedback;

import android.animation.Animator;

/**
 * Starts an animator when run; posted to a view so the animation starts on the UI thread.
 */
public class AnimationRunner implements Runnable {
    public final Animator animator;

    public AnimationRunner(Animator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.start();
    }
}
