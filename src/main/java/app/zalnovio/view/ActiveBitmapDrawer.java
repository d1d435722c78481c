package app.zalnovio.view;

import android.graphics.Canvas;
import android.view.View;

import app.sprite.Sprite;

public class ActiveBitmapDrawer extends Sprite {

    public ActiveBitmapDrawer(View view, int x2, int y2) {
        super(view, x2, y2);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only while active and only when an active bitmap exists.
        if(IsActive && activeBitmap != null) {
            canvas.drawBitmap(activeBitmap.bitmap, x, y, p);
        }
    }
}
