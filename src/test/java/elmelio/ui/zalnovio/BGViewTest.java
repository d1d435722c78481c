package elmelio.ui.zalnovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game.Side;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.zalnovio.ui.BoardSkinProvider;
import app.zalnovio.view.BoardPanel;
import app.zalnovio.view.DiceDrawer;
import elmelio.tavla.turkey.zalnovio.R;

/** The board view: drawing a position, taps, move animations, dice and highlights (red skin). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class BGViewTest {
    static final int WHITE = 0xF2ECDC, VIOLET = 0x6A2C91, LIGHT_CELL = 0xF2B8C6, BAR = 0xC2577A, TRAY = 0xD98BA3,
            ACTIVE = 0xFFD400;

    BGView board;
    int selected = -1, width, height;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BoardPanel settings = new BoardPanel(activity);
        settings.skins.add(new BoardSkinProvider() {{ drawableId = R.drawable.skin_red; }});
        board = new BGView(activity);
        board.init(activity);
        board.setRotated(false);
        activity.setContentView(board);
        idle(0);
        board.pointSelector = p -> selected = p;
        width = board.getWidth();
        height = board.getHeight();
    }

    Bitmap draw() {
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shot));
        return shot;
    }

    static boolean near(int rgb, int pixel) {
        return Math.abs(Color.red(pixel) - (rgb >> 16 & 255)) < 24 && Math.abs(Color.green(pixel) - (rgb >> 8 & 255)) < 24
                && Math.abs(Color.blue(pixel) - (rgb & 255)) < 24;
    }

    static boolean greenish(int pixel) {
        return Color.green(pixel) - Color.red(pixel) > 60 && Color.green(pixel) - Color.blue(pixel) > 60;
    }

    /** The pixel where the lowest checker of a board point sits (the base end of the point). */
    int baseOf(Bitmap shot, int boardPoint) {
        Rect r = board.pointViews[boardPoint].getBounds();
        int y = boardPoint < 12 ? r.bottom - board.checkerSize / 4 : r.top + board.checkerSize / 4;
        return shot.getPixel(r.centerX(), y);
    }

    void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void drawsThePositionWithPointsBarTraysAndStackCounts() {
        Board position = new Board();
        position.white.values[16] = 8;
        board.setBoard(position);
        Bitmap shot = draw();

        assertTrue(near(WHITE, baseOf(shot, 0)));
        assertTrue(near(VIOLET, baseOf(shot, 5)));
        assertTrue(near(VIOLET, baseOf(shot, 12)));
        assertTrue(near(WHITE, baseOf(shot, 18)));
        assertTrue(near(LIGHT_CELL, baseOf(shot, 1)));
        assertTrue(near(BAR, shot.getPixel(width / 2, height / 2)));
        assertTrue(near(TRAY, shot.getPixel(width - board.rightMargin / 2, board.barTop + board.barSpan / 2)));
        assertEquals("8", board.points[16].topChecker().text);
    }

    @Test
    public void aTapReachesTheListenerWithThePointIndexInEveryOrientation() {
        for (int mode = 0; mode < 3; mode++) {
            board.setRotated(mode == 1);
            board.setFlipped(mode == 2);
            for (int p = 0; p < 24; p++) {
                Rect r = board.pointViews[board.toBoardIndex(p)].getBounds();
                tap(r.centerX(), r.centerY());
                assertEquals(p, selected);
            }
        }
        tap(width / 2, height / 2);
        assertEquals(25, selected);
        tap(width - board.rightMargin / 2, height / 2);
        assertEquals(24, selected);
    }

    @Test
    public void moveHitAndBearOffAnimateAndEndOnTheNewPosition() {
        Board position = new Board();
        position.white.values[22] = 1;
        board.setBoard(position);

        board.moveChecker(0, 3, Side.WHITE);
        idle(1000);
        board.moveChecker(3, 25, Side.WHITE);
        board.moveChecker(5, 3, Side.BLACK);
        idle(1000);
        board.moveChecker(22, 24, Side.WHITE);
        idle(1000);

        Bitmap shot = draw();
        assertEquals(1, board.points[0].size());
        assertTrue(near(VIOLET, baseOf(shot, 3)));
        Rect bar = board.stackFor(25, Side.WHITE).getBounds();
        assertTrue(near(WHITE, shot.getPixel(bar.centerX(), bar.centerY())));
        assertEquals(0, board.points[22].size());
        assertEquals(1, board.whiteBarCheckers.size());
        assertTrue(near(WHITE, shot.getPixel(width - board.rightMargin / 2, board.barTop + board.rowHeight / 2)));
    }

    @Test
    public void theDiceRollEndsOnTheRolledValuesAndUsedDiceDim() {
        boolean[] rolled = {false};
        board.rollDice(new DiceRoll(3, 5), Side.WHITE, r -> rolled[0] = true);
        DiceDrawer dice = board.homeDiceFor(Side.WHITE);
        idle(2000);

        assertTrue(rolled[0]);
        assertEquals(3, dice.dieMiddleLeft.getValue());
        assertEquals(5, dice.dieMiddleRight.getValue());
        assertEquals(255, dice.dieMiddleLeft.paint.getAlpha());
        assertEquals(0, dice.dieLeft.paint.getAlpha());

        board.disableDie(Side.WHITE, 3);
        assertTrue(dice.dieMiddleLeft.paint.getAlpha() < 255);
        assertFalse(dice.dieMiddleLeft.isEnabled());
        assertEquals(255, dice.dieMiddleRight.paint.getAlpha());
    }

    @Test
    public void highlightsMarkCheckersPointsAndTheTrayUntilCleared() {
        board.setBoard(new Board());
        board.setCheckerActive(0, Side.WHITE, false);
        board.setPointActive(3, false);
        board.highlightBearOff(Side.WHITE);
        Rect checker = board.points[0].topChecker().getBounds();
        int trayX = width - board.rightMargin / 2, trayY = board.barTop + board.barSpan / 2;

        Bitmap shot = draw();
        assertTrue(near(ACTIVE, shot.getPixel(checker.centerX(), checker.top + checker.height() / 10)));
        assertTrue(greenish(baseOf(shot, 3)));
        assertTrue(greenish(shot.getPixel(trayX, trayY)));

        board.setHighlightEnabled(true);
        board.clearHighlights(true);
        shot = draw();
        assertFalse(near(ACTIVE, shot.getPixel(checker.centerX(), checker.top + checker.height() / 10)));
        assertFalse(greenish(baseOf(shot, 3)));
        assertFalse(greenish(shot.getPixel(trayX, trayY)));
    }
}
