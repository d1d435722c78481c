/*
 * Chooses the two dice for a side's turn and books the result into the shared static tallies
 * inherited from GameState. chooseRoll dispatches on a method number. 1 and 2 go to chooseRollWith
 * with a fixed generator type, and 4 rolls SecureRandom dice with no balancing. Any other number
 * either replays pairs stored in the side's history or runs the balanced path, whose rules can
 * only withdraw a requested double. Every path ends by updating doubles counts, scores, last
 * rolls, generator records and pools, so the next call's rules see this roll. assignSides
 * pre-rolls both histories before play.
 */
package app.reversi;

import app.game.DiceRoller;
import app.game.DiceRoller.RngType;
import app.game.Side;
import app.util.Devices;
import java.security.SecureRandom;

public class DiceStrategy extends GameState {
	/**
	 * Used only by the method-4 path in this class.
	 */
	public static SecureRandom random = new SecureRandom();
	/**
	 * Initial value for both lead limits; the two fields below copy it once at class
	 * initialization, so assigning it later leaves them unchanged.
	 */
	public static int defaultLeadLimit = 24;
	/**
	 * Pip lead over black beyond which white is denied a requested double on the balanced path; it
	 * also bounds black's one-extra-double rule there.
	 */
	public static int whiteLeadLimit = defaultLeadLimit;
	public static int blackLeadLimit = defaultLeadLimit;
	
	/**
	 * Returns the dice for side and records them. doubles only permits a pair, which the balancing
	 * rules may still withdraw, and opening also counts a double in the opening tallies. Method 3,
	 * as used by assignSides, or any unknown number takes the history-or-balanced path.
	 */
	public static DiceRoll chooseRoll(int method, Side side, boolean doubles, boolean opening) {
		DiceRoll roll = null;
		
		if (method == 1) // Standard
			return chooseRollWith(RngType.Standard, side, doubles, opening);
		
		if (method == 2) // MersenneTwister
			return chooseRollWith(RngType.MersenneTwister, side, doubles, opening);
		
		// plain SecureRandom rolls without any balancing
		if (method == 4) {
			roll = new DiceRoll();
			// nextInt(6) gives 0..5, so each die is 1..6.
			roll.die1 = random.nextInt(6) + 1;
			roll.die2 = random.nextInt(6) + 1;
			
			// With doubles allowed a pair stands as rolled; otherwise die2 is redrawn until it
			// differs, so no pair appears.
			if (doubles) {
				roll.doubles = (roll.die1 == roll.die2);
				if (roll.doubles)
						roll.die3 = roll.die4 = roll.die1;				
			}
			else
				while (roll.die2 == roll.die1)
					roll.die2 = random.nextInt(6) + 1;

			if (roll.doubles) {
				if (side == Side.BLACK) {
					blackDoubles++;
					if (opening)
						blackOpeningDoubles++;
				}
				else {
					whiteDoubles++;
					if (opening)
						whiteOpeningDoubles++;
				}
				
				// Remembered so the other paths can move a following double off this face.
				lastDouble = roll.die1;
			}
			
			if (side == Side.WHITE) {
				whiteGenerator.record(whiteGenerator.lastRoll = roll.die1);
				whiteGenerator.record(whiteGenerator.lastRoll = roll.die2);
				
				whiteRollCount++;
				// Doubles count their pips twice: 4-4 adds 8 and then 8 more, for 16.
				whiteScore += roll.die1 + roll.die2;
				if (roll.doubles)
					whiteScore += roll.die1 + roll.die2;
				
				lastWhiteRoll = roll.copy();
			}
			else {
				blackGenerator.record(blackGenerator.lastRoll = roll.die1);
				blackGenerator.record(blackGenerator.lastRoll = roll.die2);
				
				blackRollCount++;
				blackScore += roll.die1 + roll.die2;
				if (roll.doubles)
					blackScore += roll.die1 + roll.die2;
				
				lastBlackRoll = roll.copy();
			}
			
			// Pools feed the countOf and pickDie checks that keep one face from being doubled too
			// often.
			if (side == Side.WHITE)
				whitePool.addDice(roll.die1, roll.die2, opening);
			else
				blackPool.addDice(roll.die1, roll.die2, opening);
			
			return roll;
		}

		// replay pre-generated rolls while the side's history still holds a pair
		boolean useHistory = false;
		
		// Replay needs at least two stored values; a single leftover value is ignored and the
		// balanced path runs instead.
		if (side == Side.WHITE)
			useHistory = (whiteHistory.rollCount() > 1);
		else
			useHistory = (blackHistory.rollCount() > 1);
			
		if (useHistory) {
			if (side == Side.WHITE) {
				if (whiteHistory.rollCount() > 1) {
					// Takes the two oldest values and removes both, so the history is consumed
					// from the front in pairs.
					roll = new DiceRoll(whiteHistory.rolls.get(0), whiteHistory.rolls.get(1));
					whiteHistory.rolls.remove(0);
					whiteHistory.rolls.remove(0);
				}
				else
					roll = new DiceRoll(Devices.randomInt(6) + 1, Devices.randomInt(6) + 1);
			}
			else {
				if (blackHistory.rollCount() > 1) {
					roll = new DiceRoll(blackHistory.rolls.get(0), blackHistory.rolls.get(1));
					blackHistory.rolls.remove(0);
					blackHistory.rolls.remove(0);
				}
				else
					roll = new DiceRoll(Devices.randomInt(6) + 1, Devices.randomInt(6) + 1);
			}
			
			// Replayed rolls skip every balancing rule but still update the tallies.
			recordRoll(roll, side, opening);
		}
		else {
			// The generator type is judged by blackGenerator alone; after a method-1 session both
			// generators are replaced with MersenneTwister ones.
			if (blackGenerator.rngType == RngType.Standard) {
				whiteGenerator = new DiceRoller(RngType.MersenneTwister);
				blackGenerator = new DiceRoller(RngType.MersenneTwister);
			}
			
			roll = new DiceRoll();
			
			// A pip gap above 14 switches the first die to rollStrategic; a gap of 14 or less uses
			// chooseRollSimple(true).
			if (Math.abs(whiteScore - blackScore) > 14)
				roll.die1 = (side == Side.WHITE ? whiteGenerator : blackGenerator).rollStrategic();
			else
				roll.die1 = (side == Side.WHITE ? whiteGenerator : blackGenerator).chooseRollSimple(true);
			
			// The rules below can only clear doubles, so any one of them is enough to deny a pair.
			// Example: 2 doubles in 10 rolls is 0.2, which already clears it.
			if (side == Side.WHITE && whiteRollCount > 0 && (float)whiteDoubles / whiteRollCount >= 0.2f)
				doubles = false;
			
			if (side == Side.BLACK && blackRollCount > 0 && (float)blackDoubles / blackRollCount >= 0.2f)
				doubles = false;
			
			if (side == Side.WHITE && whiteScore - blackScore > whiteLeadLimit)
				doubles = false;
			
			if (side == Side.BLACK && blackScore - whiteScore > blackLeadLimit)
				doubles = false;
			
			// Right after a double by either side, another double is refused nine times in ten;
			// both last rolls must exist first.
			if (lastWhiteRoll != null && lastBlackRoll != null && (lastWhiteRoll.doubles || lastBlackRoll.doubles))
				if (Devices.chance(0.9f))
					doubles = false;
			
			if (side == Side.BLACK) {
				if (opening) {
					// In the opening, three or more opening doubles refuse outright, exactly two
					// refuse 80% of the time, and while the other side has none a further draw
					// refuses 70% of the time.
					if (blackOpeningDoubles > 2)
						doubles = false;
					
					if (blackOpeningDoubles == 2)
						if (Devices.chance(0.8f))
							doubles = false;
					
					if (blackOpeningDoubles >= 1 && whiteOpeningDoubles == 0)
						if (Devices.chance(0.7f))
							doubles = false;
				}
				
				// While white's lead is within its limit, black being exactly one double ahead is
				// refused 80% of the time; two or more ahead always refuses.
				if (whiteScore - blackScore <= whiteLeadLimit)
					if (blackDoubles - whiteDoubles == 1)
						if (Devices.chance(0.8f))
							doubles = false;
				
				if (blackDoubles - whiteDoubles >= 2)
					doubles = false;
				
				// Counts the pair under consideration: after 6 rolls with 1 double, (1+1)/6 is
				// about 0.33, above 0.22, so no double.
				if (blackRollCount > 5)
					if ((float)(blackDoubles + 1) / blackRollCount >= 0.22f)
						doubles = false;
			}
			else {
				// Same rules as for black with the sides swapped.
				if (opening) {
					if (whiteOpeningDoubles > 2)
						doubles = false;
					
					if (whiteOpeningDoubles == 2)
						if (Devices.chance(0.8f))
							doubles = false;
					
					if (whiteOpeningDoubles >= 1 && blackOpeningDoubles == 0)
						if (Devices.chance(0.7f))
							doubles = false;
				}
				
				if (blackScore - whiteScore <= blackLeadLimit)
					if (whiteDoubles - blackDoubles == 1)
						if (Devices.chance(0.8f))
							doubles = false;
				
				if (whiteDoubles - blackDoubles >= 2)
					doubles = false;
				
				if (whiteRollCount > 5)
					if ((float)(whiteDoubles + 1) / whiteRollCount >= 0.22f)
						doubles = false;
			}
			
			// die2 comes from pickNumber and is redrawn with rollDefault until it differs from
			// die1.
			if (!doubles) {
				roll.die2 = GameState.pickNumber(side, 12);
				while (roll.die2 == roll.die1)
					roll.die2 = (side == Side.WHITE ? whiteGenerator : blackGenerator).rollDefault();
			}
			else {
				roll.die2 = GameState.pickNumber(side, 12);
				
				// A pair is only possible here: a natural match may still be broken below, and a
				// miss may be turned into one.
				roll.doubles = (roll.die1 == roll.die2);
				if (roll.doubles) {
					if (side == Side.BLACK) {
						// When black's rate counting this pair reaches 20% past two rolls and a
						// 75% draw passes, or on a first-roll 6-6 with a 30% draw, die2 is redrawn
						// once and the pair kept only if it matches again.
						boolean makeDoubles = blackRollCount > 2 && (float)(blackDoubles + 1) / (blackRollCount + 1) >= 0.2f && Devices.chance(0.75f);
						if (makeDoubles || (blackRollCount == 0 && roll.die1 == 6 && Devices.chance(0.3f))) {
							roll.die2 = blackGenerator.chooseRoll(false, false);
							roll.doubles = (roll.die1 == roll.die2);
						}
					}
					else {
						boolean makeDoubles = whiteRollCount > 2 && (float)(whiteDoubles + 1) / (whiteRollCount + 1) >= 0.2f && Devices.chance(0.75f);
						if (makeDoubles || (whiteRollCount == 0 && roll.die1 == 6 && Devices.chance(0.3f))) {
							roll.die2 = whiteGenerator.chooseRoll(false, false);
							roll.doubles = (roll.die1 == roll.die2);
						}
					}
				}
				else {
					// A side past 7 rolls with at most 10% doubles gets its miss turned into a
					// pair of die1 one time in five.
					boolean allowsPairDoubles = (side == Side.BLACK) ? blackRollCount > 7 && (float)blackDoubles / blackRollCount <= 0.1f && Devices.chance(0.2f) : whiteRollCount > 7 && (float)whiteDoubles / whiteRollCount <= 0.1f && Devices.chance(0.2f);
					if (allowsPairDoubles) {
						roll.doubles = true;
						roll.die2 = roll.die1;
					}
				}
			}

			
			// Passing false makes adjustRoll reroll any pair its repeat nudge creates; a roll
			// already flagged as doubles passes through unchanged.
			roll = GameState.adjustRoll(side, roll, false);
			
			// A double on the same face as the last double is moved to the face pickExcluding
			// chooses, which is never the excluded face.
			if (roll.doubles && lastDouble == roll.die1) {
				roll.die1 = whitePool.pickExcluding(lastDouble);
				roll.die2 = roll.die1;
			}
			
			if (roll.doubles) {
				// If this side's pool already holds two or more doubles of that face, the pair
				// moves to the face with the fewest doubles.
				RollHistogram pool = side == Side.WHITE ? whitePool : blackPool;
				if (pool.countOf(roll.die1) >= 2) {
					roll.die1 = pool.pickDie();
					roll.die2 = roll.die1;
				}
			}
			
			recordRoll(roll, side, opening);
		}

		return roll;
	}
	
	/**
	 * Balanced roll using a caller-chosen generator type for both sides. Its rules follow
	 * chooseRoll's balanced path with their own thresholds and no pip-gap switch for die1, and it
	 * books the roll inline the same way recordRoll does.
	 */
	public static DiceRoll chooseRollWith(RngType rngType, Side side, boolean doubles, boolean opening) {
		// Both generators are replaced together whenever black's type differs from the request, so
		// both sides switch type at once.
		if (rngType == RngType.Standard && blackGenerator.rngType == RngType.MersenneTwister) {
			whiteGenerator = new DiceRoller(RngType.Standard);
			blackGenerator = new DiceRoller(RngType.Standard);
		}
		
		if (rngType == RngType.MersenneTwister && blackGenerator.rngType == RngType.Standard) {
			whiteGenerator = new DiceRoller(RngType.MersenneTwister);
			blackGenerator = new DiceRoller(RngType.MersenneTwister);
		}
		
		DiceRoll roll = new DiceRoll();
		roll.die1 = (side == Side.WHITE ? whiteGenerator : blackGenerator).chooseRollSimple(false);
		
		// Here any double in either side's last roll blocks doubles outright, with no random draw.
		if (lastWhiteRoll != null && lastWhiteRoll.doubles)
			doubles = false;
		
		if (lastBlackRoll != null && lastBlackRoll.doubles)
			doubles = false;
		
		if (side == Side.WHITE && whiteRollCount > 0 && (float)whiteDoubles / whiteRollCount >= 0.19f)
			doubles = false;
		
		if (side == Side.BLACK && blackRollCount > 0 && (float)blackDoubles / blackRollCount >= 0.19f)
			doubles = false;
		
		// A fixed 30-pip lead is used instead of the lead-limit fields.
		if (side == Side.WHITE && whiteScore - blackScore > 30)
			doubles = false;
		
		if (side == Side.BLACK && blackScore - whiteScore > 30)
			doubles = false;
		
		if (side == Side.BLACK) {
			if (opening) {
				if (blackOpeningDoubles == 2)
					if (Devices.chance(0.8f))
						doubles = false;
				
				if (blackOpeningDoubles > 2)
					doubles = false;
				
				if (blackOpeningDoubles >= 1 && whiteOpeningDoubles == 0)
					if (Devices.chance(0.7f))
						doubles = false;
			}
			
			if (blackDoubles - whiteDoubles == 1)
				if (Devices.chance(0.7f))
					doubles = false;
			
			if (blackDoubles - whiteDoubles >= 2)
				doubles = false;
			
			// The current rate is used without counting the new pair: 2 doubles in 9 rolls is
			// about 0.22, which blocks.
			if (blackRollCount > 5)
				if ((float)blackDoubles / blackRollCount >= 0.21f)
					doubles = false;
		}
		else {
			if (opening) {
				if (whiteOpeningDoubles == 2)
					if (Devices.chance(0.8f))
						doubles = false;
				
				if (whiteOpeningDoubles > 2)
					doubles = false;
				
				if (whiteOpeningDoubles >= 1 && blackOpeningDoubles == 0)
					if (Devices.chance(0.7f))
						doubles = false;
			}
			
			if (whiteDoubles - blackDoubles == 1)
				if (Devices.chance(0.7f))
					doubles = false;
			
			if (whiteDoubles - blackDoubles >= 2)
				doubles = false;
			
			if (whiteRollCount > 5)
				if ((float)whiteDoubles / whiteRollCount >= 0.21f)
					doubles = false;
		}
		
		// die2 is drawn before the doubles decision, so both branches start from it.
		roll.die2 = GameState.pickNumber(side, 12);
		if (doubles) {
			roll.doubles = (roll.die1 == roll.die2);
			if (roll.doubles) {
				if (side == Side.BLACK) {
					boolean makeDoubles = blackRollCount > 2 && (float)(blackDoubles + 1) / (blackRollCount + 1) >= 0.19f && Devices.chance(0.75f);
					if (makeDoubles) {
						roll.die2 = blackGenerator.chooseRoll(false, false);
						roll.doubles = (roll.die1 == roll.die2);
					}
				}
				else {
					boolean makeDoubles = whiteRollCount > 2 && (float)(whiteDoubles + 1) / (whiteRollCount + 1) >= 0.19f && Devices.chance(0.75f);
					if (makeDoubles) {
						roll.die2 = whiteGenerator.chooseRoll(false, false);
						roll.doubles = (roll.die1 == roll.die2);
					}
				}
			}
			else {
				boolean allowsPairDoubles = (side == Side.BLACK) ? blackRollCount > 7 && (float)blackDoubles / blackRollCount <= 0.14f && Devices.chance(0.3f) : whiteRollCount > 7 && (float)whiteDoubles / whiteRollCount <= 0.14f && Devices.chance(0.3f);
				if (allowsPairDoubles) {
					roll.doubles = true;
					roll.die2 = roll.die1;
				}
			}
		}
		else {
			while (roll.die2 == roll.die1)
				roll.die2 = (side == Side.WHITE ? whiteGenerator : blackGenerator).rollDefault();
		}

		
		// The possibly cleared doubles flag is passed on, so while doubles stayed allowed a pair
		// produced by the repeat nudge is kept.
		roll = GameState.adjustRoll(side, roll, doubles);
		
		if (roll.doubles && lastDouble == roll.die1) {
			roll.die1 = whitePool.pickExcluding(lastDouble);
			roll.die2 = roll.die1;
		}
		
		if (roll.doubles) {
			if (side == Side.WHITE) {
				if (whitePool.countOf(roll.die1) >= 2) {
					roll.die1 = whitePool.pickDie();
					roll.die2 = roll.die1;
				}
			}
			else {
				if (blackPool.countOf(roll.die1) >= 2) {
					roll.die1 = blackPool.pickDie();
					roll.die2 = roll.die1;
				}
			}
		}
		
		if (roll.doubles) {
			if (side == Side.BLACK) {
				blackDoubles++;
				if (opening)
					blackOpeningDoubles++;
			}
			else {
				whiteDoubles++;
				if (opening)
					whiteOpeningDoubles++;
			}
			
			// die3 and die4 are filled only for a pair.
			lastDouble = roll.die3 = roll.die4 = roll.die1;				
		}
		
		if (side == Side.WHITE) {
			whiteGenerator.record(whiteGenerator.lastRoll = roll.die1);
			whiteGenerator.record(whiteGenerator.lastRoll = roll.die2);
			
			whiteRollCount++;
			whiteScore += roll.die1 + roll.die2;
			if (roll.doubles)
				whiteScore += roll.die1 + roll.die2;
			
			lastWhiteRoll = roll.copy();
		}
		else {
			blackGenerator.record(blackGenerator.lastRoll = roll.die1);
			blackGenerator.record(blackGenerator.lastRoll = roll.die2);
			
			blackRollCount++;
			blackScore += roll.die1 + roll.die2;
			if (roll.doubles)
				blackScore += roll.die1 + roll.die2;
			
			lastBlackRoll = roll.copy();
		}
		
		if (side == Side.WHITE)
			whitePool.addDice(roll.die1, roll.die2, opening);
		else
			blackPool.addDice(roll.die1, roll.die2, opening);
		
		return roll;
	}
	
	/**
	 * Books a finished roll into the side's tallies and must get the final dice, since the copy,
	 * score and pool all read them. Calling it twice for one roll counts that roll twice.
	 */
	public static void recordRoll(DiceRoll roll, Side side, boolean opening) {
		if (roll.doubles) {
			if (side == Side.BLACK) {
				blackDoubles++;
				if (opening)
					blackOpeningDoubles++;
			}
			else {
				whiteDoubles++;
				if (opening)
					whiteOpeningDoubles++;
			}
			
			// Set before copy, so the stored last roll includes die3 and die4.
			lastDouble = roll.die3 = roll.die4 = roll.die1;				
		}
		
		if (side == Side.WHITE) {
			whiteGenerator.record(whiteGenerator.lastRoll = roll.die1);
			whiteGenerator.record(whiteGenerator.lastRoll = roll.die2);
			
			whiteRollCount++;
			whiteScore += roll.die1 + roll.die2;
			if (roll.doubles)
				whiteScore += roll.die1 + roll.die2;
			
			lastWhiteRoll = roll.copy();
		}
		else {
			blackGenerator.record(blackGenerator.lastRoll = roll.die1);
			blackGenerator.record(blackGenerator.lastRoll = roll.die2);
			
			blackRollCount++;
			blackScore += roll.die1 + roll.die2;
			if (roll.doubles)
				blackScore += roll.die1 + roll.die2;
			
			lastBlackRoll = roll.copy();
		}
		
		if (side == Side.WHITE)
			whitePool.addDice(roll.die1, roll.die2, opening);
		else
			blackPool.addDice(roll.die1, roll.die2, opening);
	}
	
	/**
	 * Pre-rolls both histories for later replay, then gives the side named by you the history with
	 * the larger pip total.
	 */
	public static void assignSides(Side you) {
		resetCounters();
		int youTotal = 0, oppTotal = 0;
		RollHistogram youHist = new RollHistogram(), oppHist = new RollHistogram();
		
		// Stops as soon as either total reaches 360.
		while (youTotal < 360 && oppTotal < 360) {
			// Method 3 matches no explicit branch; with the histories just cleared it takes the
			// balanced path, which also moves the tallies cleared next.
			DiceRoll youRoll = DiceStrategy.chooseRoll(3, Side.WHITE, true, false);
			DiceRoll oppRoll = DiceStrategy.chooseRoll(3, Side.BLACK, true, false);
			youTotal += youRoll.total();
			oppTotal += oppRoll.total();
			youHist.addDice(youRoll.die1, youRoll.die2, false);
			oppHist.addDice(oppRoll.die1, oppRoll.die2, false);
		}
		
		// The reset must come before the assignments because it clears the histograms that
		// whiteHistory and blackHistory hold at that moment; the two new ones survive.
		resetCounters();
		whiteHistory = youHist;
		blackHistory = oppHist;
		
		// hand the larger total to the given side
		if (youTotal > oppTotal ? you == Side.BLACK : you == Side.WHITE) {
			whiteHistory = oppHist;
			blackHistory = youHist;
		}
		
	}
	
}
