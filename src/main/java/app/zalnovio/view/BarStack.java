/*
 * Stack for checkers on the bar that shows one checker, centred across the board and set six inner
 * steps from the bottom edge for white or from the top edge for black.
 */
package app.zalnovio.view;

import app.game.Side;
import elmelio.ui.zalnovio.BGView;

public class BarStack extends CheckerStack {
	public BarStack(boolean reversed) {
		maxVisible = 1;
	}

	@Override
	public void arrangeChecker(BGView view, CheckerDrawer checker,
			int position, int visibleIndex) {
		int top;

		// Centres the checker horizontally: boardWidth 480 and checkerSize 40 give x = 220.
		int x = (view.boardWidth / 2) - (view.checkerSize / 2);

		//if it is the white player
		if (checker.getColor() == Side.WHITE) {
			top = view.boardHeight - view.bottomMargin
							- view.checkerSize - view.innerSize * 6;
		} else {
			top = view.topMargin + view.innerSize * 6;
		}

		checker.arrange(x, top, view.checkerSize);
	}
}
