/*
 * Removes one sprite from its board view's sprite list once the animation it listens to ends;
 * CheckerBoardView.removeSprite attaches it to the fade-out animator. Start, repeat and cancel
 * callbacks do nothing.
 */
package app.zalnovio.view;

import android.animation.Animator;

import app.sprite.Sprite;

public class AnimationEndListener implements Animator.AnimatorListener {
    public final Sprite target;
    public final CheckerBoardView owner;

    public AnimationEndListener(CheckerBoardView owner, Sprite sprite) {
        this.owner = owner;
        this.target = sprite;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.removeSpriteDirect(target);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
