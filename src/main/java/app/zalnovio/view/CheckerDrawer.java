/*
 * Draws one checker using one of four shared bitmaps, chosen by side and active state, and then
 * draws its count label through drawLabel. The four bitmaps are static. The first two-argument
 * construction creates them from the current theme, and every instance then shares them, so
 * arrange on any instance resizes them for all. rebuild points them at the current theme's
 * resource ids. The one-argument constructor loads nothing, so the static bitmaps must already
 * exist before draw, arrange or rebuild run on such an instance.
 */
package app.zalnovio.view;

import android.graphics.Canvas;
import android.view.View;

import app.sprite.ScalableBitmap;
import app.game.Side;
import elmelio.ui.zalnovio.BGView;

public class CheckerDrawer extends CountLabel {
    public Side color = Side.WHITE;

    public static ScalableBitmap whiteBitmap;
    public static ScalableBitmap whiteActiveBitmap;
    public static ScalableBitmap blackBitmap;
    public static ScalableBitmap blackActiveBitmap;

    @Override
    public void draw(Canvas canvas) {
        // If color matches neither WHITE nor BLACK, only the label is drawn.
        if(color == Side.WHITE && !active) {
            canvas.drawBitmap(whiteBitmap.bitmap, x, y, p);
        }
        else if(color == Side.WHITE && active){
            canvas.drawBitmap(whiteActiveBitmap.bitmap, x, y, p);
        }
        else if(color == Side.BLACK && !active) {
            canvas.drawBitmap(blackBitmap.bitmap, x, y, p);
        }
        else if(color == Side.BLACK && active) {
            canvas.drawBitmap(blackActiveBitmap.bitmap, x, y, p);
        }

        drawLabel(canvas);
    }

    public CheckerDrawer(View view){
        super(view);
    }

    public CheckerDrawer(View view, Side color){
        super(view);
        this.view = view;

        this.color = color;

        GameConfig rs = ((BGView)view).getSettings().getLastBoard().getResources();

        // Each bitmap is created only once and loaded unscaled (false). Later instances reuse it
        // even if the theme has changed since.
        if(whiteBitmap==null) {
            whiteBitmap = new ScalableBitmap(view, rs.whiteChecker, false);
        }

        if(whiteActiveBitmap==null) {
            whiteActiveBitmap = new ScalableBitmap(view, rs.whiteCheckerActive, false);
        }

        if(blackBitmap==null) {
            blackBitmap = new ScalableBitmap(view, rs.blackChecker, false);
        }

        if(blackActiveBitmap==null) {
            blackActiveBitmap = new ScalableBitmap(view, rs.blackCheckerActive, false);
        }

        // The inherited bitmap field is set to the white image whatever the colour.
        this.bitmap = whiteBitmap;
    }

    @Override
    public void arrange(int x, int y, int width, int height) {
        // The label is half the shorter side. For example, 40 by 50 gives a text size of 20.
        textPaint.setTextSize(Math.min(width, height) / 2);

        // Only the position is stored; the base arrange is not called. The shared bitmaps are
        // resized instead.
        this.x = x;
        this.y = y;

        if(whiteBitmap != null) {
            whiteBitmap.resize(width, height);
        }

        if(whiteActiveBitmap != null) {
            whiteActiveBitmap.resize(width, height);
        }

        if(blackBitmap != null) {
            blackBitmap.resize(width, height);
        }

        if(blackActiveBitmap != null) {
            blackActiveBitmap.resize(width, height);
        }
    }

    public Side getColor() {
        return color;
    }

    /**
     * Swaps resource ids on the existing shared bitmaps rather than creating new ones, so every
     * instance sees the new theme.
     */
    public void rebuild() {
        GameConfig rs = ((BGView)this.view).getSettings().getLastBoard().getResources();

        whiteBitmap.setResourceId(rs.whiteChecker);
        whiteActiveBitmap.setResourceId(rs.whiteCheckerActive);
        blackBitmap.setResourceId(rs.blackChecker);
        blackActiveBitmap.setResourceId(rs.blackCheckerActive);
    }
}
