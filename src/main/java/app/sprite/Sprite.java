package app.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The base of the board's drawables: a bitmap (and an optional highlight bitmap) at x, y, shown,
 * hidden or dimmed through the alpha of its paint.
 */
public class Sprite {
    public static final int DIMMED_ALPHA = 90;

    public View view;
    public int x, y, w, h;
    public Paint p = new Paint();
    public ScalableBitmap bitmap, activeBitmap;
    public boolean active = false;
    public boolean enabled = true;

    public Sprite() {
    }

    public Sprite(View view) {
        this.view = view;
    }

    public Sprite(View view, int resId) {
        this(view);
        bitmap = new ScalableBitmap(view, resId, true);
    }

    public Sprite(View view, int resId, int activeResId) {
        this(view, resId);
        activeBitmap = new ScalableBitmap(view, activeResId, true);
    }

    public void draw(Canvas canvas) {
        if (bitmap != null && bitmap.bitmap != null)
            canvas.drawBitmap(bitmap.bitmap, x, y, p);
        if (active && activeBitmap != null)
            canvas.drawBitmap(activeBitmap.bitmap, x, y, p);
    }

    public void arrange(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        if (bitmap != null)
            bitmap.resize(w, h);
        if (activeBitmap != null)
            activeBitmap.resize(w, h);
    }

    public void arrange(int x, int y, int size) {
        arrange(x, y, size, size);
    }

    /** A new Rect each call; the size comes from the (shared) bitmap when there is one. */
    public Rect getBounds() {
        if (bitmap != null && bitmap.bitmap != null)
            return new Rect(x, y, x + bitmap.bitmap.getWidth(), y + bitmap.bitmap.getHeight());
        return new Rect(x, y, x + w, y + h);
    }

    public void show() {
        setVisibility(255, true);
    }

    public void hide() {
        setVisibility(0, false);
    }

    public void disable() {
        setVisibility(DIMMED_ALPHA, false);
    }

    public void setVisibility(int alpha, boolean enabled) {
        this.enabled = enabled;
        if (p != null)
            p.setAlpha(alpha);
        if (view != null)
            view.postInvalidate();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void activate() {
        activate(true);
    }

    /** @param redraw If the view should be redrawn now. */
    public void activate(boolean redraw) {
        active = true;
        if (redraw && view != null)
            view.postInvalidate();
    }

    /** @param redraw If the view should be redrawn now. */
    public void deactivate(boolean redraw) {
        active = false;
        if (redraw && view != null)
            view.postInvalidate();
    }

    public void rebuild() {
        if (bitmap != null)
            bitmap.setResourceId(bitmap.resId);
        if (activeBitmap != null)
            activeBitmap.setResourceId(activeBitmap.resId);
    }

    public void rebuild(int resId) {
        if (bitmap != null)
            bitmap.setResourceId(resId);
    }

    public void rebuild(int resId, int activeResId) {
        rebuild(resId);
        if (activeBitmap != null)
            activeBitmap.setResourceId(activeResId);
    }

    public void setAlpha(int alpha) {
        if (p != null)
            p.setAlpha(alpha);
        view.postInvalidate();
    }

    public void setLeft(int x) {
        this.x = x;
    }

    public void setTop(int y) {
        this.y = y;
    }

    /** The move animation's property "leftInvalidate" (BGView.animateSprite), set through reflection. */
    public void setLeftInvalidate(int x) {
        this.x = x;
        view.postInvalidate();
    }

    /** Only sprites that show a value (the dice) keep it. */
    public void setValue(int value) {
    }
}
