/*
 * Sprite that draws only its active bitmap at (x, y). It draws nothing while inactive or when no
 * active bitmap was loaded.
 */
package app.zalnovio.view;

import android.graphics.Canvas;
import android.view.View;

import app.sprite.Sprite;

public class ActiveBitmapDrawer extends Sprite {

    public ActiveBitmapDrawer(View view, int resId, int activeResId) {
        super(view, resId, activeResId);
    }

    @Override
    public void draw(Canvas canvas) {
        if(active && activeBitmap != null) {
            canvas.drawBitmap(activeBitmap.bitmap, x, y, p);
        }
    }
}
