/*
 * A sprite for one checker that draws a white or black flat checker bitmap at its position. The
 * two bitmaps are static, so every checker shares them: resizing or rebuilding any checker changes
 * the image of all, and they are reloaded only when a checker is built for a different view.
 * Bitmap resources come from the view's last board settings.
 */
package app.zalnovio.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.sprite.ScalableBitmap;
import app.sprite.Sprite;
import app.game.Side;
import elmelio.ui.zalnovio.BGView;

public class CheckerSprite extends Sprite {

	public Side color = Side.WHITE;

	public CheckerSprite(View view, Side color) {
		super(view);
		this.color = color;
        BGView v = (BGView)view;
        
		GameConfig config = v.getSettings().getLastBoard().getResources();

        // The bitmaps are static, so every checker of a view shares them; they are loaded by the
        // first checker built for each view.
        if (whiteBitmap == null || whiteBitmap.view != view) {
            whiteBitmap = new ScalableBitmap(view, config.whiteCheckerFlat, true);
        }

        if (blackBitmap == null || blackBitmap.view != view) {
            blackBitmap = new ScalableBitmap(view, config.blackCheckerFlat, true);
        }

		bitmap = whiteBitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		// The colour is checked on each draw, so changing color switches the image without
		// reloading anything.
		Bitmap b = color == Side.WHITE ?
					whiteBitmap.bitmap : blackBitmap.bitmap;
		canvas.drawBitmap(b, x, y, p);
	}

	@Override
	public void arrange(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		
        // Both shared bitmaps are resized to the same box, since either colour may be drawn by
        // this checker.
        if (whiteBitmap != null)
        	whiteBitmap.resize(w, h);
        
        if (blackBitmap != null)
        	blackBitmap.resize(w, h);
	}

	@Override
	public void rebuild() {
        BGView v = (BGView)view;
		
		GameConfig config = v.getSettings().getLastBoard().getResources();
        // Swapping resource ids on the shared bitmaps updates every checker in one call.
        whiteBitmap.setResourceId(config.whiteCheckerFlat);
        blackBitmap.setResourceId(config.blackCheckerFlat);
	}

	public static ScalableBitmap whiteBitmap;
	public static ScalableBitmap blackBitmap;

}
