/*
 * Holds the static per-side tallies that DiceStrategy reads and writes on every roll, plus helpers
 * for drawing a die by how recently each face came up and for breaking exact repeats of the last
 * rolls. The state is plain static fields shared by every caller; resetCounters clears most of it
 * between games.
 */
package app.reversi;

import app.game.DiceRoller;
import app.game.DiceRoller.RngType;
import app.game.Side;

public class GameState {
	/**
	 * Pairs queued for replay, filled by assignSides and consumed two values at a time.
	 */
	public static RollHistogram whiteHistory = new RollHistogram();
	public static RollHistogram blackHistory = new RollHistogram();
	/**
	 * Every booked roll per side; its doubles counts drive the face-spreading checks.
	 */
	public static RollHistogram whitePool = new RollHistogram();
	public static RollHistogram blackPool = new RollHistogram();
	
	public static int whiteRollCount = 0;
	public static int blackRollCount = 0;
	/**
	 * Pip totals, with doubles counted twice.
	 */
	public static int whiteScore = 0;
	public static int blackScore = 0;
	public static int whiteDoubles = 0;
	public static int blackDoubles = 0;
	public static int whiteOpeningDoubles = 0;
	public static int blackOpeningDoubles = 0;
	public static DiceRoll lastWhiteRoll = null;
	public static DiceRoll lastBlackRoll = null;
	/**
	 * Face of the most recent double by either side, 0 before any.
	 */
	public static int lastDouble = 0;
	
	public static DiceRoller whiteGenerator = new DiceRoller(RngType.MersenneTwister);
	public static DiceRoller blackGenerator = new DiceRoller(RngType.MersenneTwister);
	
	/**
	 * Delegates to chooseRoll unless the generator holds at least historyLimit rolls and a
	 * multiple of 8. In that case it returns the face unseen the longest over the last 20 rolls,
	 * among faces absent, counted as 21, or last seen at least historyLimit back. Ties go to the
	 * lower face. Example: limit 12, face 3 last seen 15 back, face 5 absent, so 5 is returned.
	 */
	public static int pickNumber(Side side, int historyLimit) {
		DiceRoller sideGen = (side == Side.WHITE ? whiteGenerator : blackGenerator);
		int[] firstRoll = new int[] { 0, 0, 0, 0, 0, 0 };
		
		if (sideGen.rolls.size() < historyLimit || sideGen.rolls.size() % 8 != 0)
			return sideGen.chooseRoll(false, false);
		
		// distance back to the latest occurrence of each face, over the last 20 rolls
		for (int i = sideGen.rolls.size() - 1, n = 1; i >= 0 && n < 21; i--, n++) {
			int roll = sideGen.rolls.get(i) - 1;
			if (firstRoll[roll] == 0)
				firstRoll[roll] = n;
		}
		
		int next = 0, nextVal = 0;
		for (int i = 0; i < firstRoll.length; i++)
			if ((firstRoll[i] >= historyLimit || firstRoll[i] == 0) && (firstRoll[i] == 0 ? 21 : firstRoll[i]) > nextVal) {
				nextVal = (firstRoll[i] == 0 ? 21 : firstRoll[i]);
				next = i + 1;
			}
		
		if (next > 0)
			return next;
		
		return sideGen.chooseRoll(false, false);
	}
	
	/**
	 * A roll already flagged as doubles is returned untouched. Otherwise a roll equal, in order,
	 * to either side's last roll is nudged: 3-5 becomes 2-5, and 1-4 becomes 1-5.
	 */
	public static DiceRoll adjustRoll(Side side, DiceRoll roll, boolean doubles) {
		if (roll.doubles)
			return roll;
		
		if (lastWhiteRoll != null && lastWhiteRoll.die1 == roll.die1 && lastWhiteRoll.die2 == roll.die2) {
			if (roll.die1 > 1)
				roll.die1--;
			else if (roll.die2 < 6)
				roll.die2++;
		}
		
		if (lastBlackRoll != null && lastBlackRoll.die1 == roll.die1 && lastBlackRoll.die2 == roll.die2) {
			if (roll.die1 > 1)
				roll.die1--;
			else if (roll.die2 < 6)
				roll.die2++;
		}
		
		// Unless doubles is true, die2 is rerolled until the dice differ.
		while (!doubles && roll.die1 == roll.die2)
			roll.die2 = ((side == Side.WHITE) ? whiteGenerator : blackGenerator).rollDefault();
		
		roll.doubles = (roll.die1 == roll.die2);
		return roll;
	}
	
	/**
	 * Leaves lastWhiteRoll, lastBlackRoll and lastDouble as they were, so the repeat checks still
	 * see rolls from before the reset.
	 */
	public static void resetCounters() {
		whiteRollCount = 0;
		blackRollCount = 0;
		whiteDoubles = 0;
		blackDoubles = 0;
		whiteScore = 0;
		blackScore = 0;
		whiteOpeningDoubles = 0;
		blackOpeningDoubles = 0;
		
		whiteGenerator.reset();
		blackGenerator.reset();
		
		whitePool.clear();
		blackPool.clear();
		whiteHistory.clear();
		blackHistory.clear();
	}
	
}
