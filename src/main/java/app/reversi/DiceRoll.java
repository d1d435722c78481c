package app.reversi;

import app.util.StringUtils;

/* 
* A zalnovio roll consisting of two or four dice.
*/
public class DiceRoll {
	/* 
	 * The snapshot of the dice used by restoreFromSaved().
	 */
	public DiceRoll saved = null;
	
	/* 
	 * The value of the first die.
	 */
	public int die1 = 0;

	/* 
	 * The value of the second die.
	 */
	public int die2 = 0;

	/* 
	 * The value of the third die (used only in case of doubles).
	 */
	public int die3 = 0;

	/* 
	 * The value of the forth die (used only in case of doubles).
	 */
	public int die4 = 0;

	/**
	 * True if doubles (double dice), false otherwise.
	 */
	public boolean doubles;

	/**
	 * Creates a new dice instance with unspecified value. 
	 */
	public DiceRoll() {
	}

	/**
	 * Creates a new dice instance with a specified value.
	 * 
	 * @param die1 The value of the first die facing up.
	 * @param die2 The value of the second die facing up.
	 * If this argument is the same as die1, the roll is a double and all four dice get this value.
	 */
	public DiceRoll(int die1, int die2) {
		// A roll of equal dice fills all four slots, so a double such as 3,3 becomes 3,3,3,3 and
		// totals 12.
		this.die1 = die1;
		this.die2 = die2;
		if (this.die1 == this.die2) {
			this.doubles = true;
			this.die3 = this.die4 = this.die1;
		}
	}

	/**
	 * Parses the dice.
	 * 
	 * @param diceStr The string of 2 or 4 digits, one digit per die.
	 */
	public static DiceRoll parse(String diceStr) {
		// Empty or null input yields all-zero dice that are not doubles.
		DiceRoll dice = new DiceRoll();
		
		if (StringUtils.isEmpty(diceStr))
			return dice;
		
		// Each character is read as one digit, so dice values stay within 0 to 9; a string shorter
		// than two characters throws.
		dice.die1 = Integer.parseInt(""+diceStr.charAt(0));
		dice.die2 = Integer.parseInt(""+diceStr.charAt(1));
		// Only a length of exactly 4 fills the third and fourth dice; for any other length they
		// stay 0.
		if (diceStr.length() == 4) {
			dice.die3 = Integer.parseInt(""+diceStr.charAt(2));
			dice.die4 = Integer.parseInt(""+diceStr.charAt(3));
		}
		
		// Doubles are judged from the first two digits alone, even when dice three and four differ
		// from them.
		dice.doubles = (dice.die1 == dice.die2);
		
		return dice;
	}

	/**
	 * Creates a new deep copy of the dice.
	 */
	public DiceRoll copy() {
		// The saved snapshot is not carried over, so the copy cannot restore itself.
		DiceRoll newDice = new DiceRoll();
		
		newDice.doubles = this.doubles;
		newDice.die1 = this.die1;
		newDice.die2 = this.die2;
		newDice.die3 = this.die3;
		newDice.die4 = this.die4;

		return newDice;
	}

	/**
	 * Consumes the specified pips.
	 * 
	 * @param pips The number of pips to consume from the dice.
	 */
	public void consume(int pips) {
		// Single dice are tried before sums, and the second die before the first, so 5 against
		// dice 5 and 3 clears die2 and leaves die1 at 3.
		if (pips == 0) {
			return;
		} else if (this.die2 == pips) {
			this.die2 = 0;
		} else if (this.die1 == pips) {
			this.die1 = 0;
		} else if (this.die1 + this.die2 == pips) {
			this.die1 = 0;
			this.die2 = 0;
		} else if (this.doubles && (this.die1 + this.die2 + this.die4 == pips)) {
			this.die1 = 0;
			this.die2 = 0;
			this.die4 = 0;
		} else if (this.doubles && (this.die1 + this.die2 + this.die3 == pips)) {
			this.die1 = 0;
			this.die2 = 0;
			this.die3 = 0;
		} else if (this.doubles && (this.die1 + this.die2 + this.die3 + this.die4 == pips)) {
			this.die1 = 0;
			this.die2 = 0;
			this.die3 = 0;
			this.die4 = 0;
		}
		
		// Move the remaining dice of a double to the front.
		if (this.doubles && this.die1 == 0) {
			if (this.die3 > 0) {
				this.die1 = this.die3;
				this.die3 = 0;
			}
			else if (this.die4 > 0)  {
				this.die1 = this.die4;
				this.die4 = 0;
			}
		}

		if (this.doubles && this.die2 == 0) {
			if (this.die3 > 0) {
				this.die2 = this.die3;
				this.die3 = 0;
			}
			else if (this.die4 > 0)  {
				this.die2 = this.die4;
				this.die4 = 0;
			}
		}
	}

	/**
	 * Restores the values from the saved snapshot, if any.
	 */
	public void restoreFromSaved() {
		// Without a snapshot the current values stay as they are.
		if (this.saved == null)
			return;
		
		this.doubles = this.saved.doubles;
		this.die1 = this.saved.die1;
		this.die2 = this.saved.die2;
		this.die3 = this.saved.die3;
		this.die4 = this.saved.die4;
	}

	/**
	 * Takes the dice as they stand as the snapshot that restoreFromSaved() goes back to.
	 */
	public void commit() {
		this.saved = copy();
	}

	/**
	 * Returns the remaining dice separated by colons.
	 */
	public String format() {
		// Used-up dice are 0 and are left out, so 5 and 0 format as "5", and all-zero dice give an
		// empty string.
		String diceStr = "";
		
		if (this.die1 > 0)  {
			if (!StringUtils.isEmpty(diceStr))
				diceStr += ":";
			diceStr += Integer.toString(this.die1);
		}

		if (this.die2 > 0)  {
			if (!StringUtils.isEmpty(diceStr))
				diceStr += ":";
			diceStr += Integer.toString(this.die2);
		}

		if (this.die3 > 0)  {
			if (!StringUtils.isEmpty(diceStr))
				diceStr += ":";
			diceStr += Integer.toString(this.die3);
		}

		if (this.die4 > 0) {
			if (!StringUtils.isEmpty(diceStr))
				diceStr += ":";
			diceStr += Integer.toString(this.die4);
		}		
		
		return diceStr;
	}
	
	/**
	 * Used-up dice count as 0, so a total of 0 means the roll is fully spent.
	 */
	public int total() {
		return this.die1 + this.die2 + this.die3 + this.die4;
	}

	/**
	 * Returns a string representation of the dice.
	 */
	@Override
	public String toString() {
		// Each die becomes one decimal digit, so 3,5,0,0 gives "3500"; a leading zero die is
		// dropped, so 0,5,0,0 gives "500".
		int value;
		value = this.die1 * 1000;
		value += this.die2 * 100;
		value += this.die3 * 10;
		value += this.die4;
		return Integer.toString(value);
	}
}
