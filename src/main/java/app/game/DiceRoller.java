package app.game;

import org.apache.commons.math3.random.MersenneTwister;

import java.util.Random;

/**
 * For creating sequences of dice rolls.
 */
public class DiceRoller extends RollStats {

	/**
	 * Static, so every DiceRoller shares one generator; creating or resetting any instance
	 * replaces it for all.
	 */
	public static MersenneTwister mersenne;
	public static Random random;
	
	public enum RngType {
		MersenneTwister,
		Standard
	}

	public RngType rngType;
	public int lastRoll = 0;

	/**
	 * Chooses a value for a die roll.
	 * @param neverRollSixes -- Once more than 10 rolls are recorded, replaces an overrepresented face with a less frequent one.
	 * @param noRepeatRolls -- Rerolls once if the roll equals the last roll.
	 * @return a value from 1 to 6
	 */
	public int chooseRoll(boolean neverRollSixes, boolean noRepeatRolls) {
		int roll = rollDie();

		// Only one reroll, so a repeat can still come through.
		if (noRepeatRolls && lastRoll == roll) {
			//reroll once to avoid repeating the last roll.
			roll = rollDie();	
		}
		
		// Strategy applies only above 10 recorded rolls and only when the rolled face exceeds 20%
		// of all counted rolls.
		if (!neverRollSixes || rolls.size() <= 10 || faceFrequency(roll-1) <= 0.2f) {
			//not applying strategy, or the rolled face is not overrepresented.
			return roll;
		}
		
		// With a high average the least frequent face is found scanning up from 1, so ties keep
		// the lower face.
		if (average() >= 3.5) {
			//choose the face that is least frequent, preferring lower faces on ties.
			
			float lowest = faceFrequency(0);
			roll = 1;
			for (int i = 1; i <= 5; i++ ) {
				if (faceFrequency(i) < lowest) {
					lowest = faceFrequency(i);
					roll = i + 1;
				}
			}
		} else {
			
			// With a low average the scan runs down from 6, so ties keep the higher face.
			float highest = faceFrequency(5);
			roll = 6;
			for (int i = 4; i >= 0; i-- ) {
				//choose the face that is least frequent, preferring higher faces on ties.
				if (faceFrequency(i) < highest) {
					highest = faceFrequency(i);
					roll = i + 1;
				}
			}
			
		}
		
		return roll;
	}
	
	/**
	 * Chooses die rolls that favor underrepresented faces once enough rolls are recorded.
	 * @return a value from 1 to 6
	 */
	public int rollStrategic() {
		
		// Above 10 rolls, tries up to 10 draws for a face under 16% frequency, else returns a
		// plain draw. It always uses the Standard generator.
		if (rolls.size() > 10) {
			//once stats are available use them to determine which dice to roll.
			
			for (int i = 0; i < 10; i++) {
				int dieRoll = random.nextInt(6);
				if (faceFrequency(dieRoll) < 0.16f) {
					return dieRoll + 1;
				}
			}

			return random.nextInt(6) + 1;
		}
		else {
			//vanilla rolls.
			int roll = rollDie();
			
			// Compares with lastRoll, which this class never updates; callers must set it for the
			// check to matter.
			if (lastRoll == roll) {
				
				roll = rollDie();	
			}
			return roll;
		}
	}
	
	/**
	 * Initializes a dice rolling object using the given RNG type.
	 */
	public DiceRoller(RngType type) {
		setRngType(type);
	}
	
	/**
	 * Chooses a value for a die roll, rerolling once on a repeat of the last roll.
	 * @param neverRollSixes -- Once more than 10 rolls are recorded, replaces an overrepresented face with a less frequent one.
	 * @return a value from 1 to 6
	 */
	public int chooseRollSimple(boolean neverRollSixes) {
		return chooseRoll(neverRollSixes, true);
	}

	public void setRngType(RngType type) {
		rngType = type;
		random = new Random();
		
		// The Mersenne generator is seeded from the freshly made Random.
		if (type == RngType.MersenneTwister) {
			mersenne = new MersenneTwister(random.nextLong());
		}
		
	}
	
	public final int rollDie() {
		int roll = 0;
		if (rngType == RngType.Standard) {
			roll = random.nextInt(6);	
		} else {
			// Any type other than Standard uses the Mersenne generator, so it must have been
			// created by setRngType.
			roll = mersenne.nextInt(6);
		}
		// Shifts 0..5 to a face of 1..6.
		return roll + 1;
		
	}
	
	public int rollDefault() {
		return chooseRollSimple(false);
	}
	
	public void reset() {
		super.clear();
		lastRoll = 0;
		// Rebuilds the generators with fresh seeds.
		setRngType(rngType);
		
	}
}
