/*
 * A custom View that paints an optional background drawable, then its sprite list in order, then
 * optional red debug text lines. Sprites are added, raised, removed and cleared through the shared
 * list, and drawing order follows list order, so later sprites cover earlier ones. An animated
 * removal fades the sprite's alpha from 255 to 0 over 250 ms, and an AnimationEndListener drops it
 * from the list when the fade ends. A size change stores the new board size, stretches the
 * background and calls resetLayout then layoutBoard, which are empty in this class.
 */
package app.zalnovio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.feedback.AnimationRunner;
import app.sprite.Sprite;
import app.util.StringUtils;
import app.util.Helpers;

public class CheckerBoardView extends View
                              implements View.OnTouchListener {
    
	public boolean locked = false;
	
    public Drawable background = null;
    public int boardWidth = 48, boardHeight = 32;
    public List<Sprite> sprites = new ArrayList<Sprite>();

	public boolean paused = false;
	public boolean rotated = true;

	public void drawDebugText(Canvas canvas) {
		if (StringUtils.isEmpty(debugText))
			return;
		
		// Each newline-separated line is drawn 21 px below the previous one, from y 21 and x 44
		// dp, matching fpsPaint's 21 px text size.
		String[] lines = debugText.split("\\n");
		float tX = Helpers.dpToPx(44.0f, this.getContext());
		
		int tY = 21;
		
		for (String l : lines) {
			canvas.drawText(l, tX, tY, fpsPaint);
			tY += 21;
		}
	}

	public void drawSprite(Canvas c, Sprite r) {
		r.draw(c);
	}

	public CheckerBoardView(Context context) {
		super(context);
	}

	public CheckerBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CheckerBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initContext(Context context) {
	}

	public void addSprite(Sprite sprite) {
		sprites.add(sprite);
	}

	public void hideAll() {
        for (Sprite sprite : sprites) {
            sprite.deactivate(false);
        }

        this.invalidate();
	}

	/**
	 * Moving the sprite to the end of the list makes drawSprites paint it last, on top; a sprite
	 * not in the list is not added.
	 */
	public void bringToFront(Sprite sprite) {
		if (sprites.contains(sprite)) {
			sprites.remove(sprite);
			sprites.add(sprite);
		}
	}

	public void removeSprite(Sprite sprite, boolean animate) {
		if (!animate) {
			removeSpriteDirect(sprite);
		} else {
			// The sprite stays in the list and keeps drawing while it fades; only the listener's
			// call to removeSpriteDirect at the end takes it out.
			ObjectAnimator r = ObjectAnimator.ofInt(sprite, "alpha", 255, 0);
			r.setDuration(250);
			r.addListener(new AnimationEndListener(this, sprite));
			this.post(new AnimationRunner(r));
		}
	}

	public void removeSpriteDirect(Sprite sprite) {
		sprites.remove(sprite);
	}

	public void clearSprites() {
		sprites.clear();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (background != null) {
			background.draw(canvas);
		}
		
		drawSprites(canvas);
		drawDebugText(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A zero width or height is skipped, so the stored board size and layout never become
		// empty.
		if (w > 0 && h > 0) {
			this.boardWidth = w;
			this.boardHeight = h;
			
			if (background != null) {
				background.setBounds(0, 0, w - 1, h - 1);
			}
			
			resetLayout();
			layoutBoard();
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void resetLayout() {
	}

	public void layoutBoard() {
	}

	public void drawSprites(Canvas canvas) {
		// Draws back to front in list order, skipping null entries.
		for (int i = 0; i < sprites.size(); i++) {
			Sprite r = sprites.get(i);
			
			if (r != null) {
				drawSprite(canvas, r);
			}
		}
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}
	
	
	/**
	 * Red, left-aligned 21 px paint, also used by drawDebugText.
	 */
	public Paint fpsPaint = getFPSPaint();
	
	public String debugText = "";
	
	public Paint getFPSPaint() {
		Paint paint = new Paint();
		paint.setColor(0xFFFF0000);
		paint.setTextSize(21);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.LEFT);
		return paint;
	}

}
