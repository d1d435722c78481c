/*
 * A list of checker drawers on one board point that also places them on screen. addChecker builds
 * a drawer (a scaled one when reversed), positions it, adds it to the view's sprites and labels
 * the top checker with the count once the stack exceeds maxVisible; removeTop and clearAll take
 * checkers out of both the list and the view. count tracks checkers added minus removed, and owner
 * holds the colour of the first checker added to an empty stack.
 */
package app.zalnovio.view;

import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;

import app.sprite.Sprite;
import app.game.Side;
import elmelio.ui.zalnovio.BGView;

public class CheckerStack extends ArrayList<CheckerDrawer> {

	public int count = 0;
	public Side owner;
	public boolean reversed = false;

	public int maxVisible = 6;

	public CheckerDrawer addChecker(BGView view, Side color, int position,
			boolean animate) {
		if (count == 0)
			owner = color;

		CheckerDrawer newChecker = reversed ?
						new ScaledCheckerDrawer(view, color) :
							new CheckerDrawer(view, color);

		int cellColor = (color == Side.WHITE) ? Color.BLACK : Color.WHITE;
		newChecker.textPaint.setColor(cellColor);
		add(newChecker);

		// Checkers past maxVisible share the last slot: with maxVisible 6 the seventh and later
		// checkers get index 5 and sit over the sixth.
		int visibleIndex = Math.min(count, maxVisible - 1);
		arrangeChecker(view, newChecker, position, visibleIndex);

		if (!animate) {
			newChecker.hide();
		}

		view.addSprite(newChecker);
		count++;

		//once the stack exceeds maxVisible, the top checker shows the count;
		//one less when the added checker is not the owner's color
		if (count > maxVisible) {
			// The new checker is now the top one; e.g. with owner white and maxVisible 6, a
			// seventh white checker shows "7", a seventh black one shows "6".
			CountLabel lbl = topChecker();
			if (owner == color) {
				lbl.text = "" + count;
			} else
				lbl.text = "" + (count - 1);
		}

		return newChecker;
	}

	public void removeTop(BGView view, boolean animate) {
		if (size() == 0) {
			return;
		}

		CheckerDrawer topChecker = topChecker();
		// The active state is read before removal so it can pass to the checker beneath.
		boolean isActive = topChecker.active;
		view.removeSprite(topChecker, animate);

		if (size() != 0) {
			count--;
			remove(size() - 1);
		}

		if (isActive && size() > 0)
			topChecker().activate();
	}

	public void clearAll(BGView view) {
		for (Sprite r : this) {
			view.sprites.remove(r);
		}

		clear();
		count = 0;
	}

	public void arrangeAll(BGView view, int position) {
		for (int i = 0; i < size(); i++) {
			int visibleIndex = Math.min(i, maxVisible - 1);
			CheckerDrawer checker = get(i);
			arrangeChecker(view, checker, position, visibleIndex);
		}
	}

	public void arrangeChecker(BGView view, CheckerDrawer checker, int position,
			int visibleIndex) {
		int pointSpacing = view.pointSpacing;
		int checkerSize = view.checkerSize;
		
		int top;
		int x;

		// Points 0 to 11 stack upward from the bottom edge, 12 and above downward from the top,
		// each visible checker one innerSize further along.
		if (position < 12) {
			top = view.boardHeight - view.bottomMargin
								- checkerSize - visibleIndex * view.innerSize;
		} else {
			top = view.topMargin + visibleIndex * view.innerSize;
		}

		//x computation.
		if (position < 6) {
			x = view.boardWidth
							- view.rightMargin - position * pointSpacing - pointSpacing;
		} else if (position < 12) {
			x = view.boardWidth - view.rightMargin
					- position * pointSpacing - pointSpacing - view.pointGap;
		} else if (position < 18) {
			x = view.leftMargin + (position - 13) * pointSpacing + pointSpacing;
		} else {
			x = view.leftMargin + view.pointGap + (position - 13) * pointSpacing + pointSpacing;
		}

		x += view.checkerOffset;
		checker.arrange(x, top, checkerSize);
	}

	public Rect bounds() {
		if (size() == 0) {
			return new Rect();
		}
		
		if (size() == 1)
			return get(0).getBounds();

		Rect rc1 = get(0).getBounds();
		Rect rc2 = get(size() - 1).getBounds();

		// Only the vertical extent is merged from the last checker; left and right come from the
		// first.
		if (rc2.top < rc1.top) {
			rc1.top = rc2.top;
		}

		if (rc2.bottom > rc1.bottom) {
			rc1.bottom = rc2.bottom; 
		}

		return rc1;
	}

	public CheckerDrawer topChecker() {
		return size() > 0 ? get(size() - 1) : null;
	}

	public void rebuildAll() {
		for (Sprite sprite : this) {
			sprite.rebuild();
		}
	}

}
