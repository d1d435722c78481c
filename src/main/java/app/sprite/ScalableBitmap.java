package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A drawable resource rendered into a bitmap of the size last asked for; without a resource it is
 * an empty canvas bitmap (forceResize).
 */
public class ScalableBitmap {
    public Bitmap bitmap;
    public boolean forceResize = false;

    public View view;
    public int resId;
    public boolean filter;
    public Drawable source;
    public int width, height;

    public ScalableBitmap(View view) {
        this.view = view;
    }

    public ScalableBitmap(View view, int resId, boolean filter) {
        this.view = view;
        this.filter = filter;
        setResourceId(resId);
    }

    public void setResourceId(int resId) {
        this.resId = resId;
        source = view.getContext().getDrawable(resId);
        if (source instanceof BitmapDrawable)
            ((BitmapDrawable) source).setFilterBitmap(filter);
        if (width <= 0 || height <= 0) {
            width = Math.max(1, source.getIntrinsicWidth());
            height = Math.max(1, source.getIntrinsicHeight());
        }
        render();
    }

    public void resize(int w, int h) {
        if (w <= 0 || h <= 0)
            return;
        if (w == width && h == height && bitmap != null && !forceResize)
            return;
        width = w;
        height = h;
        render();
    }

    public void render() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (source != null) {
            source.setBounds(0, 0, width, height);
            source.draw(new Canvas(bitmap));
        }
    }
}
