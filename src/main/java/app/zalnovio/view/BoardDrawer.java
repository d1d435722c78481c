/*
 * Paints a 24-point board once into this sprite's own offscreen bitmap, so the image persists
 * until the next drawBoard call. Images come from the current theme's GameConfig through
 * loadBitmaps. All sizes come from the BGView fields: margins, halfWidth, pointGap, pointSpacing,
 * stackHeight, barTop and barSpan. arrange resizes the sprite and then repaints, and rebuild drops
 * every cached image so the current theme is reloaded and repainted. Several bitmaps are static,
 * so they are shared by all instances and survive until rebuild clears them.
 */
package app.zalnovio.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.sprite.ScalableBitmap;
import app.sprite.Sprite;
import elmelio.ui.zalnovio.BGView;

public class BoardDrawer extends Sprite {
    /**
     * Static switch: when true, drawBoard writes the labels 1 to 24 into the top and bottom
     * margins.
     */
    public static boolean showNumbers = true;

    public BGView boardView = null;

    public static ScalableBitmap bitmapBoard;
    public ScalableBitmap bitmapPointWhite = null;
    public ScalableBitmap bitmapPointBlack = null;

    public ScalableBitmap bitmapDiceLeft = null;
    public ScalableBitmap bitmapDiceRight = null;

    public ScalableBitmap bitmapCheckerLight = null;
    public ScalableBitmap bitmapCheckerDark = null;

    public static ScalableBitmap bitmapBarLeft = null;
    public static ScalableBitmap bitmapBarRight = null;
    public static ScalableBitmap bitmapBarMiddle = null;
    public static ScalableBitmap bitmapBarMiddleRight = null;
    public static ScalableBitmap bitmapBarBottom = null;
    public static ScalableBitmap bitmapBarTop = null;

    public ScalableBitmap bitmapCube = null;

    /**
     * Ratio of section height to ornament width. For example, a section height of 500 gives an
     * ornament width of round(500 / 1.25) = 400.
     */
    public float scale = 1.25f;

    public void drawBoard(){
        Canvas canvas = new Canvas(this.bitmap.bitmap);

        // When the theme has no board image, loadBitmaps leaves bitmapCube null and the whole
        // board is filled black instead.
        if(bitmapCube == null){
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, boardView.boardWidth, boardView.boardHeight, paint);
        }
        else{
            bitmapCube.resize(boardView.boardWidth, boardView.boardHeight);
            canvas.drawBitmap(bitmapCube.bitmap, null, new Rect(0, 0, boardView.boardWidth, boardView.boardHeight), p);
        }

        int sectionHeight = boardView.boardHeight - boardView.topMargin - boardView.bottomMargin;

        //Left section
        int leftPosX = boardView.leftMargin;
        int leftPosY = boardView.topMargin;

        //Right section
        int rightPosX = boardView.leftMargin + boardView.pointGap + boardView.halfWidth;
        int rightPosY = boardView.topMargin;

        //Draw left side
        bitmapBarLeft.resize(boardView.halfWidth, sectionHeight);
        canvas.drawBitmap(bitmapBarLeft.bitmap, null, new Rect(leftPosX, leftPosY, leftPosX + boardView.halfWidth, leftPosY + sectionHeight), p);

        //Draw right side
        bitmapBarRight.resize(boardView.halfWidth, sectionHeight);
        canvas.drawBitmap(bitmapBarRight.bitmap, null, new Rect(rightPosX, rightPosY, rightPosX + boardView.halfWidth, rightPosY + sectionHeight), p);

        //Draw middle sections
        if(bitmapBarMiddle!=null) {
            // The ornament is centred in each half. Example: halfWidth 600 and section height 500
            // give a width of 400 and an offset of 100. If the ornament is wider than the half,
            // the offset turns negative and the ornament extends past the half.
            int middlePartWidth = Math.round(sectionHeight / scale);

            int middleGapDelta = (boardView.halfWidth - middlePartWidth) / 2;

            int leftMiddlePosX = leftPosX + middleGapDelta;
            int rightMiddlePosX = rightPosX + middleGapDelta;

            bitmapBarMiddle.resize(middlePartWidth, sectionHeight);
            canvas.drawBitmap(bitmapBarMiddle.bitmap, null, new Rect(leftMiddlePosX, leftPosY, leftMiddlePosX + middlePartWidth, leftPosY + sectionHeight), p);

            // The right ornament is only reached when the left one exists, because this check is
            // nested inside the left one's check.
            if (bitmapBarMiddleRight != null) {
                bitmapBarMiddleRight.resize(middlePartWidth, sectionHeight);
                canvas.drawBitmap(bitmapBarMiddleRight.bitmap, null, new Rect(rightMiddlePosX, rightPosY, rightMiddlePosX + middlePartWidth, rightPosY + sectionHeight), p);
            }
        }

        // The separator fills the pointGap column between the halves at full board height.
        bitmapBoard.resize(boardView.pointGap, boardView.boardHeight);
        canvas.drawBitmap(bitmapBoard.bitmap, null, new Rect(boardView.leftMargin + boardView.halfWidth, 0, boardView.leftMargin + boardView.halfWidth + boardView.pointGap, boardView.boardHeight), p);

        // Both boxes sit in the right margin and are barTop wide and barSpan tall. The first
        // starts barTop below the top edge, and the second ends barTop above the bottom edge.
        bitmapPointWhite.resize(boardView.barTop, boardView.barSpan);
        canvas.drawBitmap(bitmapPointWhite.bitmap, null, new Rect(boardView.boardWidth - boardView.rightMargin, boardView.barTop, boardView.boardWidth - boardView.rightMargin + boardView.barTop, boardView.barTop + boardView.barSpan), p);

        bitmapPointBlack.resize(boardView.barTop, boardView.barSpan);
        canvas.drawBitmap(bitmapPointBlack.bitmap, null, new Rect(boardView.boardWidth - boardView.rightMargin, boardView.boardHeight - boardView.barSpan - boardView.barTop, boardView.boardWidth - boardView.rightMargin + boardView.barTop, boardView.boardHeight - boardView.barSpan - boardView.barTop + boardView.barSpan), p);

        // Cell images are resized once before the loop. The "Dice" fields hold the theme's top-row
        // cells and the "Checker" fields hold its bottom-row cells, as assigned in loadBitmaps.
        bitmapDiceLeft.resize(boardView.pointSpacing, boardView.stackHeight);
        bitmapDiceRight.resize(boardView.pointSpacing, boardView.stackHeight);

        bitmapCheckerLight.resize(boardView.pointSpacing, boardView.stackHeight);
        bitmapCheckerDark.resize(boardView.pointSpacing, boardView.stackHeight);

        for (int i = 0; i < 24; i++) {
            // This local p hides the Paint field p, which is why the draw call below uses this.p.
            Point p = getPointPosition(i);

            Bitmap bitmap = null;
            // Even and odd indexes alternate between the dark and light cell images along each
            // row: points 0 to 11 use the bottom cells and 12 to 23 use the top cells.
            boolean even = i%2==0;

            if(i<12){
                bitmap = even ? bitmapCheckerDark.bitmap : bitmapCheckerLight.bitmap;
            }
            else{
                bitmap = even ? bitmapDiceLeft.bitmap : bitmapDiceRight.bitmap;
            }

            canvas.drawBitmap(bitmap, null, new Rect(p.x, p.y, p.x + boardView.pointSpacing, p.y + boardView.stackHeight), this.p);
        }

        //Draw left bottom bar
        int barHeight = boardView.boardHeight - boardView.topMargin - boardView.bottomMargin;

        bitmapBarBottom.resize(boardView.halfWidth, barHeight);
        canvas.drawBitmap(bitmapBarBottom.bitmap, null, new Rect(boardView.leftMargin, boardView.topMargin, boardView.halfWidth + boardView.leftMargin, boardView.topMargin + barHeight), p);

        bitmapBarTop.resize(boardView.halfWidth, barHeight);
        canvas.drawBitmap(bitmapBarTop.bitmap, null, new Rect(boardView.halfWidth + boardView.pointGap + boardView.leftMargin, boardView.topMargin, boardView.halfWidth + boardView.pointGap + boardView.leftMargin + boardView.halfWidth, boardView.topMargin + barHeight), p);

        if(showNumbers){
            Paint textPaint = new Paint();
            Typeface font = ((BGView) view).font;
            if(font!=null) {
                textPaint.setTypeface(font);
            }

            // Dark mode uses gray labels. Otherwise labels are black with fake bold.
            if(boardView.getSettings().isDarkMode()){
                textPaint.setColor(Color.GRAY);
            }
            else{
                textPaint.setColor(Color.BLACK);
                textPaint.setFakeBoldText(true);
            }

            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // For example, a bottom margin of 36 gives a text size of 20.
            textPaint.setTextSize(boardView.bottomMargin / 1.8f);

            for (int i = 0; i < 24; i++) {
                int hMid = boardView.pointSpacing / 2;
                int vMid = boardView.bottomMargin / 2;

                Point p = getPointPosition(i);
                // Points 0 to 11 are labelled in the bottom margin and 12 to 23 in the top margin
                // at y = 0.
                p.y = i<12 ? boardView.boardHeight - boardView.bottomMargin : 0;

                int x = p.x + hMid;
                // Ascent is negative and descent positive, so subtracting half their sum places
                // the baseline so that the glyphs centre on vMid.
                int y = (int) (p.y + vMid - (textPaint.descent() + textPaint.ascent()) / 2);

                // Labels are one-based: index 0 shows "1".
                String text = "" + (i + 1);
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    /**
     * Only null fields are filled, so repeated calls keep existing images. The ornaments and the
     * board image are loaded only when their resource id is above 0; otherwise they stay null and
     * drawBoard skips them or fills black. Static fields keep an earlier theme's images for new
     * instances until rebuild clears them.
     */
    public void loadBitmaps(){
        GameConfig config = boardView.getSettings().getLastBoard().getResources();

        if(bitmapBarLeft==null) {
            bitmapBarLeft = new ScalableBitmap(view, config.leftBackground, true);
        }

        if(bitmapBarRight==null) {
            bitmapBarRight = new ScalableBitmap(view, config.rightBackground, true);
        }

        if(bitmapBarMiddle==null) {
            if(config.leftOrnament > 0){
                bitmapBarMiddle = new ScalableBitmap(view, config.leftOrnament, true);
            }
        }

        if(bitmapBarMiddleRight==null) {
            if(config.rightOrnament > 0){
                bitmapBarMiddleRight = new ScalableBitmap(view, config.rightOrnament, true);
            }
        }

        if(bitmapBoard==null) {
            bitmapBoard = new ScalableBitmap(view, config.separator, true);
        }

        if(bitmapPointWhite==null) {
            bitmapPointWhite = new ScalableBitmap(view, config.leftBox, true);
        }

        if(bitmapPointBlack==null) {
            bitmapPointBlack = new ScalableBitmap(view, config.rightBox, true);
        }

        if(bitmapBarBottom==null) {
            bitmapBarBottom = new ScalableBitmap(view, config.leftSideOverlay, true);
        }

        if(bitmapBarTop==null) {
            bitmapBarTop = new ScalableBitmap(view, config.rightSideOverlay, true);
        }

        if(bitmapDiceLeft==null) {
            bitmapDiceLeft = new ScalableBitmap(view, config.topCellDark, true);
        }

        if(bitmapDiceRight==null) {
            bitmapDiceRight = new ScalableBitmap(view, config.topCellLight, true);
        }

        if(bitmapCheckerLight==null) {
            bitmapCheckerLight = new ScalableBitmap(view, config.bottomCellLight, true);
        }

        if(bitmapCheckerDark==null) {
            bitmapCheckerDark = new ScalableBitmap(view, config.bottomCellDark, true);
        }

        if(bitmapCube==null) {
            if(config.boardImage > 0){
                bitmapCube = new ScalableBitmap(view, config.boardImage, true);
            }
        }
    }

    public BoardDrawer(BGView view) {
        super(view);

        this.boardView = view;
        // A null Paint makes every bitmap draw use the default paint.
        p = null;

        if(bitmap==null){
            bitmap = new ScalableBitmap(view);
        }

        // Nothing is drawn here. The first paint happens in arrange, after the sprite has a size.
        bitmap.forceResize = true;

        loadBitmaps();
    }

    /**
     * Returns the top-left corner of a point cell. Points 0 to 11 run right to left along the
     * bottom and points 12 to 23 run left to right along the top, and indexes 6 to 11 and 18 to 23
     * are shifted by pointGap across the centre. Example with board width 880, margins 40, spacing
     * 60 and gap 80: index 0 gives 780, 5 gives 480, 6 gives 340, 11 gives 40, 12 gives 40, 18
     * gives 480 and 23 gives 780.
     */
    public Point getPointPosition(int pointIndex) {
        int itemWidth = boardView.pointSpacing;
        int stackHeight = boardView.stackHeight;

        int x = 0; int y = 0;

        if(pointIndex<12){
            y = boardView.boardHeight - boardView.bottomMargin - stackHeight;
        }
        else
            y = boardView.topMargin;

        if (pointIndex<6) {
            x = boardView.boardWidth - boardView.rightMargin -  pointIndex * itemWidth - itemWidth;
        }
        else if(pointIndex<12){
            x = boardView.boardWidth - boardView.rightMargin - pointIndex * itemWidth - itemWidth - boardView.pointGap;
        }
        else if (pointIndex<18) {
            x = boardView.leftMargin + (pointIndex - 12) * itemWidth;
        }
        else {
            x = boardView.leftMargin  + boardView.pointGap + (pointIndex - 12) * itemWidth;
        }

        return new Point(x, y);
    }

    /**
     * Repainting after the base arrange keeps the board image matched to the new size.
     */
    @Override
    public void arrange(int x, int y, int width, int height) {
        super.arrange(x, y, width, height);
        drawBoard();
    }

    /**
     * Clears every cached image, including the static ones shared with other instances, so
     * loadBitmaps reads the current theme before the repaint.
     */
    public void rebuild() {
        bitmapBarLeft = null;
        bitmapBarRight = null;
        bitmapBarMiddle = null;
        bitmapBarMiddleRight = null;
        bitmapBoard = null;
        bitmapPointWhite = null;
        bitmapPointBlack = null;
        bitmapBarBottom = null;
        bitmapBarTop = null;

        bitmapDiceLeft = null;
        bitmapDiceRight = null;

        bitmapCheckerLight = null;
        bitmapCheckerDark = null;

        bitmapCube = null;

        loadBitmaps();
        drawBoard();
    }
}
