/*
 * Builds a running pip lead for one side from both players' recorded dice rolls. Rolls are read in
 * pairs; a double counts four times its value, otherwise the two dice are summed, and each pair
 * appends that side's running total minus the opponent's.
 */
package app.zalnovio.view;

import java.util.ArrayList;

import game.dialog.GameSettings;
import app.reversi.ZalnovioGame;
import app.game.Side;

public class RaceCalculator {

	public ZalnovioGame game;

	public RaceCalculator(GameSettings ctx, ZalnovioGame game) {
		this.game = game;
	}

	public ArrayList<Integer> calculate(Side side) {
		ArrayList<Integer> values = new ArrayList<Integer>();
		//the start value is zero

		values.add(0);

		int totalWhite = 0;
		int totalBlack = 0;

		// The loop stops at the first pair where both first dice are missing; e.g. white 3,3 and
		// black 5,2 give 12 and 7, appending 5 for white or -5 for black.
		for (int i = 0; ; i += 2) {

			int whiteNum1 = 0;
			int whiteNum2 = 0;
			int blackNum1 = 0;
			int blackNum2 = 0;

			if (i < game.whitePips.rolls.size()) {
				whiteNum1 = game.whitePips.rolls.get(i);
			}

			if ((i + 1) < game.whitePips.rolls.size()) {
				whiteNum2 = game.whitePips.rolls.get(i + 1);
			}

			if (i < game.blackPips.rolls.size()) {
				blackNum1 = game.blackPips.rolls.get(i);
			}

			if ((i + 1) < game.blackPips.rolls.size()) {
				blackNum2 = game.blackPips.rolls.get(i + 1);
			}

			if (whiteNum1 != 0 || blackNum1 != 0) {

				whiteNum1 = (whiteNum1 == whiteNum2) ? whiteNum1 * 4 : whiteNum1 + whiteNum2;
				blackNum1 = (blackNum1 == blackNum2) ? blackNum1 * 4 : blackNum1 + blackNum2;

				//calculate the values
				totalWhite += whiteNum1;
				totalBlack += blackNum1;

				int white = totalWhite - totalBlack;
				int black = totalBlack - totalWhite;

				values.add(side == Side.WHITE ? white : black);
			} else
				break;
		}

		return values;
	}
}
