/*
 * Keeps a list of recorded die rolls plus a count per face, index 0 for face 1, and derives the
 * mean face and each face's share from those counts.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public class RollStats {
	public List<Integer> rolls = new ArrayList<Integer>();
	public int[] faceCounts = new int[] {0, 0, 0, 0, 0, 0};
	
	public RollStats() {
		
	}
	
	public void clear() {
		faceCounts[5] = faceCounts[4] = faceCounts[3] = faceCounts[2] = faceCounts[1] = faceCounts[0] = 0;
		rolls = new ArrayList<Integer>();
	}
	
	/**
	 * Only values 1..6 are counted per face, but every value is appended, so rollCount can exceed
	 * the sum of faceCounts.
	 */
	public void record(int roll) {
		if (roll >= 1 && roll <= 6) {
			faceCounts[roll-1]++;
		}
		rolls.add(roll);
	}
	
	public float average() {
		
		float totalRolls = faceCounts[0] + faceCounts[1] + faceCounts[2]+ faceCounts[3] + faceCounts[4] + faceCounts[5];
		
		if (totalRolls == 0) return 0.0f;
		
		float sum = faceCounts[0] * 1 + faceCounts[1] * 2 + faceCounts[2] * 3 + faceCounts[3] * 4 + faceCounts[4] * 5 + faceCounts[5] * 6;
		return sum / totalRolls;
		
	}
	
	/**
	 * Index is 0-based: counts {2,1,1,0,0,0} give faceFrequency(0) = 0.5; with no counted rolls it
	 * returns 0.
	 */
	public float faceFrequency(int index) {
		float totalRolls = faceCounts[0] + faceCounts[1] + faceCounts[2]+ faceCounts[3] + faceCounts[4] + faceCounts[5];
		if (totalRolls == 0) return 0.0f;
		return faceCounts[index] / totalRolls;
	}
	
	public int rollCount() {
		return rolls.size();
	}

}
