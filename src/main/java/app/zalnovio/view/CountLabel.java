/*
 * A sprite that draws its bitmap and then centres a text string over it, with an optional outline
 * stroke drawn beneath the fill. Both paints are built in each constructor, using the view's font
 * when one is set. arrange scales the text to the sprite's smaller side, so the text size fits the
 * sprite only after arrange has run.
 */
package app.zalnovio.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.sprite.Sprite;
import app.util.StringUtils;
import elmelio.ui.zalnovio.BGView;

public class CountLabel extends Sprite {
	public int minSize = 2;
	
	public Paint textPaint = null; 
	public Paint outlinePaint = null;
	public boolean outlined = false;
	public String text = "";
	
	/**
	 * Relies on outlinePaint, which initPaints creates in both constructors.
	 */
	public CountLabel setOutlineColor(int c) {
		outlined = true;
		outlinePaint.setColor(c);
		return this;
	}
	
	public void initPaints() {
		textPaint = new Paint();
		
		if (((BGView)view).font != null)
			textPaint.setTypeface(((BGView)view).font);
		
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(12);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		// The outline copies the text paint's typeface, size and alignment, then switches to a
		// black stroke.
		outlinePaint = new Paint(textPaint);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2);
		outlinePaint.setColor(Color.BLACK);
	}
	
	@Override
	public void arrange(int x, int y, int w, int h) {
		int side = Math.min(w, h);
		float divider= 2;
		
		// side / 2 is integer division: side 40 gives 20, or 40 * 0.8 / 2 = 16 once minSize
		// exceeds 2; the stroke is then textSize / 12.
		float textSize = side / 2;
		
		if (minSize > 2)
			textSize = (side * 0.8f) / divider;
		
		textPaint.setTextSize(textSize);
		outlinePaint.setTextSize(textSize);
		outlinePaint.setStrokeWidth(textSize / 12);
		
		super.arrange(x, y, w, h);
	}
	
	public CountLabel setMinSize(int min) {
		// Values of 2 or less are ignored.
		if (min > 2)
			minSize = min;
		
		return this;
	}
	
	public CountLabel(View view, int resId) {
		super(view, resId);
		initPaints();
	}
	
	public CountLabel(View view) {
		this.view = view;
		initPaints();
	}
	
	public void drawLabel(Canvas canvas) {
		// Blank text or no bitmap draws nothing.
		if (StringUtils.isBlank(text) || bitmap == null)
			return;
		
		int tX = x + bitmap.bitmap.getWidth() / 2;
		float tY = y + bitmap.bitmap.getHeight() / 2;

		// ascent is negative, so subtracting half of descent + ascent moves the baseline down to
		// centre the glyphs vertically on the bitmap.
		tY = (int) (tY - (textPaint.descent() + textPaint.ascent()) / 2); 
		
		//draw outline
		if (outlined) {
			canvas.drawText(text, tX, tY, outlinePaint);
		}
			
		canvas.drawText(text, tX, tY, textPaint);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawLabel(canvas);
	}
}
