/*
 * Lays out and drives four dice in a row. The two middle dice always show a roll, and the outer
 * two appear only for a double. arrange(x, y, size) positions all four around x and vertically
 * centres them on y. show, hide and setAlpha pass the change to every die and then invalidate the
 * view so it redraws. The four-argument arrange does nothing, so callers must use the size form.
 */
package app.zalnovio.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import app.sprite.Sprite;
import elmelio.ui.zalnovio.BGDiceDraw;

public class DiceDrawer extends Sprite {
    public BGDiceDraw dieLeft;
    public BGDiceDraw dieMiddleLeft;
    public BGDiceDraw dieMiddleRight;
    public BGDiceDraw dieRight;

    public DiceDrawer(View view){
        this.view = view;

        dieLeft = new BGDiceDraw(view);
        dieMiddleLeft = new BGDiceDraw(view);
        dieMiddleRight = new BGDiceDraw(view);
        dieRight = new BGDiceDraw(view);
    }

    public Rect getBounds() {
        return null;
    }

    @Override
    public void arrange(int x, int y, int size) {
        int width = size;
        int height = size;

        int topy = y - height / 2;

        int gap = size/8;

        dieMiddleLeft.arrange(x - width, topy, width);
        dieMiddleRight.arrange(x + gap, topy, width);

        dieLeft.arrange(x - 2 * width - gap, topy, width);
        dieRight.arrange(x + width + 2 * gap, topy, width);
    }

    @Override
    public void arrange(int x, int y, int width, int height) {
        //noop
    }


    public void draw(Canvas canvas) {
        dieLeft.draw(canvas);
        dieMiddleLeft.draw(canvas);
        dieMiddleRight.draw(canvas);
        dieRight.draw(canvas);
    }

    public void hide() {
        dieLeft.hide();
        dieMiddleLeft.hide();
        dieMiddleRight.hide();
        dieRight.hide();

        view.invalidate();
    }

    public void show() {
        dieLeft.show();
        dieMiddleLeft.show();
        dieMiddleRight.show();
        dieRight.show();

        view.invalidate();
    }

    public void setAlpha(int alpha){
        dieLeft.setAlpha(alpha);
        dieMiddleLeft.setAlpha(alpha);
        dieMiddleRight.setAlpha(alpha);
        dieRight.setAlpha(alpha);

        view.invalidate();
    }

    /**
     * show() first makes all four dice visible. For a non-double the outer two are then hidden,
     * while a roll of 3 and 3 leaves four dice showing 3.
     */
    public void setDiceValues(int value1, int value2) {
        dieMiddleLeft.setValue(value1);
        dieMiddleRight.setValue(value2);
        show();

        if(value1 == value2){
            dieLeft.setValue(value1);
            dieRight.setValue(value2);
            dieLeft.show();
            dieRight.show();
        }
        else{
            dieLeft.hide();
            dieRight.hide();
        }
    }
}
