/*
 * Draws one die as a sprite: six face bitmaps are loaded once into static fields shared by every
 * instance, and draw paints the one matching value, rotated by degree around the centre of the
 * bounds. roll runs an ObjectAnimator that drives setDegree from 0 to 360 over six turns, and
 * setDegree picks a random face near the half turn and asks for a redraw. When the animation ends,
 * the angle goes back to 0 and the caller's callback runs.
 */
package elmelio.ui.zalnovio;

import elmelio.tavla.turkey.zalnovio.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.feedback.AnimationRunner;
import app.sprite.ScalableBitmap;
import app.sprite.Sprite;
import app.util.Callback;

import java.util.Random;

public class BGDiceDraw extends Sprite {
    /**
     * Shared by all dice and filled lazily by the first constructor call, so every die draws the
     * same bitmaps.
     */
    public static ScalableBitmap bitmapDiceX1;
    public static ScalableBitmap bitmapDiceX2;
    public static ScalableBitmap bitmapDiceX3;
    public static ScalableBitmap bitmapDiceX4;
    public static ScalableBitmap bitmapDiceX5;
    public static ScalableBitmap bitmapDiceX6;
    public static int[] DiceResources = new int[] { R.drawable.dice_x1, R.drawable.dice_x2,
            R.drawable.dice_x3, R.drawable.dice_x4, R.drawable.dice_x5, R.drawable.dice_x6 };

    /**
     * Face shown, 1 to 6; any other value hits the default case and draws nothing.
     */
    public int value = 1;
    /**
     * Rotation in degrees, written by the animator through setDegree.
     */
    public int degree = 0;

    /**
     * The roll in progress, or null when none; cleared in the end listener.
     */
    public ObjectAnimator rollAnim = null;

    /**
     * The die's paint; it is also the sprite's p, so hiding and dimming reach the die.
     */
    public Paint paint;

    public BGDiceDraw(View view) {
        super(view);

        paint = new Paint();
        p = paint;
        // Only the first die loads each face; later dice reuse the static bitmaps.
        if (bitmapDiceX1 == null) {
            bitmapDiceX1 = new ScalableBitmap(view, DiceResources[0], true);
        }
        if (bitmapDiceX2 == null) {
            bitmapDiceX2 = new ScalableBitmap(view, DiceResources[1], true);
        }
        if (bitmapDiceX3 == null) {
            bitmapDiceX3 = new ScalableBitmap(view, DiceResources[2], true);
        }
        if (bitmapDiceX4 == null) {
            bitmapDiceX4 = new ScalableBitmap(view, DiceResources[3], true);
        }
        if (bitmapDiceX5 == null) {
            bitmapDiceX5 = new ScalableBitmap(view, DiceResources[4], true);
        }
        if (bitmapDiceX6 == null) {
            bitmapDiceX6 = new ScalableBitmap(view, DiceResources[5], true);
        }
        bitmap = bitmapDiceX1;
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void draw(Canvas canvas) {
        float cx;
        float cy;

        // Saving and restoring around the rotation keeps it from tilting whatever is drawn on the
        // canvas afterwards.
        canvas.save();
        cx = getBounds().exactCenterX();
        cy = getBounds().exactCenterY();
        ScalableBitmap scBitmap = null;
        canvas.rotate(degree, cx, cy);
        switch (value) {
        case 1:
            scBitmap = bitmapDiceX1;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        case 2:
            scBitmap = bitmapDiceX2;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        case 3:
            scBitmap = bitmapDiceX3;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        case 4:
            scBitmap = bitmapDiceX4;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        case 5:
            scBitmap = bitmapDiceX5;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        case 6:
            scBitmap = bitmapDiceX6;
            canvas.drawBitmap(scBitmap.bitmap, x, y, paint);
            break;
        default:
            break;
        }
        canvas.restore();
    }

    @Override
    public void arrange(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;

        if (bitmapDiceX1 != null) {
            bitmapDiceX1.resize(width, height);
        }
        if (bitmapDiceX2 != null) {
            bitmapDiceX2.resize(width, height);
        }
        if (bitmapDiceX3 != null) {
            bitmapDiceX3.resize(width, height);
        }
        if (bitmapDiceX4 != null) {
            bitmapDiceX4.resize(width, height);
        }
        if (bitmapDiceX5 != null) {
            bitmapDiceX5.resize(width, height);
        }
        if (bitmapDiceX6 != null) {
            bitmapDiceX6.resize(width, height);
        }
    }

    private ObjectAnimator createRotationAnim(final Callback callback) {
        // The property name "degree" must match setDegree, which the animator finds by name on
        // each frame.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "degree", 0, 360);
        // One run plus five repeats gives six full turns of 200 ms each, 1200 ms in all.
        objectAnimator.setRepeatCount(5);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Resetting to 0 leaves the die upright; on Android, cancel also leads here, so a
                // cancelled roll still runs its callback.
                rollAnim = null;
                setDegree(0);
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }

        });
        return objectAnimator;
    }

    public void roll(final Callback callback) {
        // A new roll cancels any running one, so only one animator drives degree at a time.
        if (rollAnim != null) {
            if (rollAnim.isRunning()) {
                rollAnim.cancel();
            }
            rollAnim = null;
        }

        rollAnim = createRotationAnim(callback);
        // Posting hands the start to the view's message queue rather than starting it in this
        // call.
        view.post(new AnimationRunner(rollAnim));
    }

    public void setDegree(int degree) {
        this.degree = degree;
        // Pick a new random face while the die passes the middle of a turn
        if (degree > 180 && degree < 200) {
            Random r = new Random();
            // nextInt(6) gives 0 to 5, so the result is 1 to 6, matching the cases in draw.
            int value = 1 + r.nextInt(6);
            setValue(value);
        }
        // postInvalidate asks for a redraw from any thread, so each new angle shows on screen.
        view.postInvalidate();
    }
}
