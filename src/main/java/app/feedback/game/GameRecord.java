package app.feedback.game;

import java.io.Serializable;
import java.util.List;

import app.util.BackgammonClock;

/**
 * One finished online match as listed in the games history: opponent, ratings, result and times.
 */
public class GameRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public float rating;
	public float ratingChange;
	/** 1 win, 0 draw, -1 loss. */
	public int outcome;
	public int multiplier;
	public int scoreDiff;
	public long startTime = BackgammonClock.getInstance().currentTimeMillis();
	public long endTime;
	public String extra;

	/** How many of the records have the given outcome (1 win, 0 draw, -1 loss). */
	public static int countOutcome(List<GameRecord> records, int outcome) {
		int count = 0;
		for (GameRecord record : records)
			if (record.outcome == outcome)
				count++;
		return count;
	}
}
