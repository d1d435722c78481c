/*
 * Checker variant with its own static set of four bitmaps, loaded with scaling enabled (true),
 * where CheckerDrawer loads unscaled. It keeps the chosen side in scaledColor, and draw, arrange,
 * getColor and rebuild all use that field and the scaled set. The parent's colour field and static
 * bitmaps are never set up here. The scaled bitmaps are shared by all instances, so arrange on one
 * resizes them for every scaled checker.
 */
package app.zalnovio.view;

import android.graphics.Canvas;
import android.view.View;

import app.sprite.ScalableBitmap;
import app.game.Side;
import elmelio.ui.zalnovio.BGView;

public class ScaledCheckerDrawer extends CheckerDrawer {
    public static ScalableBitmap scaledWhiteBitmap;
    public static ScalableBitmap scaledWhiteActiveBitmap;
    public static ScalableBitmap scaledBlackBitmap;
    public static ScalableBitmap scaledBlackActiveBitmap;
    /**
     * Kept apart from the inherited colour field, which stays WHITE for these instances.
     */
    public Side scaledColor = Side.WHITE;

    public ScaledCheckerDrawer(View view, Side color){
        // The one-argument parent constructor is used so the parent's static bitmaps are not
        // created by this class.
        super(view);

        this.view = view;

        this.scaledColor = color;

        GameConfig rs = ((BGView)view).getSettings().getLastBoard().getResources();

        // Each scaled bitmap is created once from the theme current at that moment and then reused
        // by later instances.
        if(scaledWhiteBitmap==null) {
            scaledWhiteBitmap = new ScalableBitmap(view, rs.whiteChecker, true);
        }

        if(scaledWhiteActiveBitmap==null) {
            scaledWhiteActiveBitmap = new ScalableBitmap(view, rs.whiteCheckerActive, true);
        }

        if(scaledBlackBitmap==null) {
            scaledBlackBitmap = new ScalableBitmap(view, rs.blackChecker, true);
        }

        if(scaledBlackActiveBitmap==null) {
            scaledBlackActiveBitmap = new ScalableBitmap(view, rs.blackCheckerActive, true);
        }

        this.bitmap = scaledWhiteBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // If scaledColor matches neither WHITE nor BLACK, only the label is drawn.
        if(scaledColor == Side.WHITE && !active) {
            canvas.drawBitmap(scaledWhiteBitmap.bitmap, x, y, p);
        }
        else if(scaledColor == Side.WHITE && active){
            canvas.drawBitmap(scaledWhiteActiveBitmap.bitmap, x, y, p);
        }
        else if(scaledColor == Side.BLACK && !active) {
            canvas.drawBitmap(scaledBlackBitmap.bitmap, x, y, p);
        }
        else if(scaledColor == Side.BLACK && active) {
            canvas.drawBitmap(scaledBlackActiveBitmap.bitmap, x, y, p);
        }

        drawLabel(canvas);
    }

    @Override
    public void arrange(int x, int y, int width, int height) {
        // Same sizing rule as the parent: the label is half the shorter side. Only the scaled set
        // is resized.
        textPaint.setTextSize(Math.min(width, height) / 2);

        this.x = x;
        this.y = y;

        if(scaledWhiteBitmap != null) {
            scaledWhiteBitmap.resize(width, height);
        }

        if(scaledWhiteActiveBitmap != null) {
            scaledWhiteActiveBitmap.resize(width, height);
        }

        if(scaledBlackBitmap != null) {
            scaledBlackBitmap.resize(width, height);
        }

        if(scaledBlackActiveBitmap != null) {
            scaledBlackActiveBitmap.resize(width, height);
        }
    }

    @Override
    public Side getColor() {
        return scaledColor;
    }

    /**
     * Updates only the scaled set's resource ids; the parent's static bitmaps are not touched.
     */
    @Override
    public void rebuild() {
        GameConfig rs = ((BGView)this.view).getSettings().getLastBoard().getResources();

        scaledWhiteBitmap.setResourceId(rs.whiteChecker);
        scaledWhiteActiveBitmap.setResourceId(rs.whiteCheckerActive);
        scaledBlackBitmap.setResourceId(rs.blackChecker);
        scaledBlackActiveBitmap.setResourceId(rs.blackCheckerActive);
    }
}
