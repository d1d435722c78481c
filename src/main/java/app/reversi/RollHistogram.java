/*
 * Extends the inherited roll statistics with a pip total and a per-face count of doubles, which
 * DiceStrategy uses to spread doubles across faces. Pairs enter through addDice, and a saved comma
 * list is rebuilt through parse.
 */
package app.reversi;

import app.game.RollStats;
import app.util.StringUtils;

public class RollHistogram extends RollStats {
	/**
	 * Set only through addPips, as parse does from its first field.
	 */
	public int pipSum = 0;
	/**
	 * Doubles per face, index face minus one; non-pairs never touch it.
	 */
	public int[] counts = new int[] { 0, 0, 0, 0, 0, 0 };
	/**
	 * Counts only pairs added with doubled true.
	 */
	public int doubleCount = 0;
	
	@Override
	public void clear() {
		super.clear();
		pipSum = 0;
		doubleCount = 0;
		counts[0] = 0;
		counts[1] = 0;
		counts[2] = 0;
		counts[3] = 0;
		counts[4] = 0;
		counts[5] = 0;
	}
	
	public void addPips(int total) { pipSum += total; }
	public void addDice(int i, int j, boolean doubled) {
		record(i);
		record(j);
		
		if (i == j)
			if (i >= 1 && i <= 6)
				counts[i - 1]++;
		
		if (doubled && i == j)
			doubleCount++;
	}
	
	/**
	 * n is a zero-based index; returns that face's share of all doubles, or 0 when there are none.
	 */
	public float frequency(int n) {
		float total = totalCount();
		if (total == 0)
			return 0;
		
		return counts[n] / total;
	}
	
	public int totalCount() { return counts[0] + counts[1] + counts[2] + counts[3] + counts[4] + counts[5]; }
	
	/**
	 * Doubles per half of the inherited face total, 0 when that half is 0.
	 */
	public float averageCount() {
		float hTotal = halfTotal();
		if (hTotal == 0)
			return 0;
		
		return totalCount() / hTotal;
	}
	
	public int countOf(int n) { return counts[n - 1]; }
	public int pickDie() { return pickExcluding(100); }
	/**
	 * Returns a face with the fewest doubles, never excl. When the mean doubled face is below 3.5,
	 * ties go to the lowest face; otherwise they go to the highest. Example: counts 1,0,0,2,0,0
	 * average 3, and the downward scan ends on face 2.
	 */
	public int pickExcluding(int excl) {
		int val = 6;
		float min = counts[5];
		float total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4] + counts[5];
		float average = 0;
		if (total != 0)
			average = (counts[0] + counts[1] * 2 + counts[2] * 3 + counts[3] * 4 + counts[4] * 5 + counts[5] * 6) / total;
		
		if (average < 3.5f) {
			min = (excl == 6) ? Float.MAX_VALUE : counts[5];
			for (int i = counts.length - 1; i >= 0; i--)
				if (counts[i] <= min)
					if (i + 1 != excl) {
						val = i + 1;
						min = counts[i];
					}
		}
		else {
			min = (excl == 1) ? Float.MAX_VALUE : counts[0];
			val = 1;
			for (int i = 1; i < counts.length; i++)
				if (counts[i] <= min)
					if (i + 1 != excl) {
						val = i + 1;
						min = counts[i];
					}
		}
		
		return val;
	}
	
	/**
	 * Integer division, so an odd face total rounds down.
	 */
	public int halfTotal() { return (faceCounts[0] + faceCounts[1] + faceCounts[2] + faceCounts[3] + faceCounts[4] + faceCounts[5]) / 2; }
	/**
	 * Pips of every face plus each double's pips twice more.
	 */
	public int weightedTotal() { return faceCounts[0] + faceCounts[1] * 2 + faceCounts[2] * 3 + faceCounts[3] * 4 + faceCounts[4] * 5 + faceCounts[5] * 6 + (counts[0] + counts[1] * 2 + counts[2] * 3 + counts[3] * 4 + counts[4] * 5 + counts[5] * 6) * 2; }
	
	/**
	 * Reads the first field as pipSum, then the rest as pairs through addDice; a trailing odd
	 * value goes to record alone. Empty input or a non-number throws.
	 */
	public static RollHistogram parse(String str) throws Exception {
		if (StringUtils.isEmpty(str))
			throw new Exception();
		
		RollHistogram hist = new RollHistogram();
		String[] parts = str.split(",");
		if (parts.length >= 1) {
			hist.addPips(Integer.parseInt(parts[0]));
			
			for (int i = 1; i < parts.length; i += 2) {
				int i1 = Integer.parseInt(parts[i]);
				
				if (i + 1 < parts.length) {
					int i2 = Integer.parseInt(parts[i + 1]);
					hist.addDice(i1, i2, false);
				}
				else
					hist.record(i1);
			}
		}
		
		return hist;
	}
	
	@Override
	public String toString() {
		// pipSum first, then each roll, matching the layout parse reads.
		String str = pipSum + ",";
		for (Integer roll : rolls)
			str += roll + ",";
		
		return StringUtils.trimEnd(str, ',');
	}
	
}
