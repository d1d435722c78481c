/*
 * Holds one player's Elo-style rating with win, loss, draw, streak and ranking counters, and
 * converts it to and from a semicolon-separated string whose field positions fromString and
 * serialize share. updateRating changes the stored rating and records the difference in
 * ratingChange, while computeRating returns the same kind of estimate without changing state. Both
 * combine expectedScore with the rating-dependent kFactor, clamp to 0..maxRating, and may lift a
 * low rating of a strong player to minRating or above.
 */
package app.game;

import app.util.MathUtils;

/**
 * A player's Elo record.
 */
public class RatingRecord {

	/**
	 * Divisor of the rating gap in expectedScore: a player 600 points below an active opponent
	 * expects 1/(1+10), about 0.09.
	 */
	public static float scale = 600f;
	
	public float rating = 1287;
	public float ratingChange = 0.0f;
	
	public static int minRating = 1287;
	
	public static int maxRating = 2989;
	
	/**
	 * Integer midpoint of the bounds, (2989 + 1287) / 2 = 2138, computed once at class load, so
	 * later changes to minRating or maxRating do not update it.
	 */
	public static int midRating = (maxRating + minRating) / 2;
	
	public int draws = 0;
	
	public int wins = 0;
	
	public int losses = 0;

	public long duration;
 
	public long timestamp = 0;
	
	public int format = 1;
	
	public String name;

	public String opponent = "";

	public String notes = "";

	public String country = "";
	
	public int streak = 0;
	
	public int ties = 0;
	
	public int penalty = 0;
	
	public boolean flagged = false;
	
	public int rank = -1;
	
	public boolean active = false;
	
	public RatingRecord() {
		duration = 0;
		name = "";
	}
		
	/**
	 * Reads tokens at fixed positions: 0 format, 1 rating, 2 timestamp, 3-5 wins, losses and
	 * draws, 6 duration, 7 country, then optional 9-15, with index 8 never read. An unparsable
	 * rating becomes 0.0 rather than the 1287 default. With fewer than eight tokens an index
	 * throws inside the outer try, which prints the trace and returns the record filled up to that
	 * point.
	 */
	public static RatingRecord fromString(String serialized) {

		String[] tokens = serialized.split(";");
		RatingRecord rr = new RatingRecord();		
		try { 
			 rr.format = parseIntOrDefault(tokens[0], 1);
			 String ratingToken = tokens[1];
			 float parsedRating = 0.0f;
			 try {
				 parsedRating = Float.parseFloat(ratingToken);
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			 rr.rating = parsedRating;
			 // timestamp is a long; an unreadable value falls back to 0.
			 try {
				 rr.timestamp = Long.parseLong(tokens[2]);
			 } catch (Exception ex) {
				 //keep the default timestamp
			 }
			 rr.wins = parseIntOrDefault(tokens[3], 0);
			 rr.losses = parseIntOrDefault(tokens[4], 0);
			 rr.draws = parseIntOrDefault(tokens[5], 0);
			 
			 
			 rr.duration = 0;
			 try {
				 rr.duration = Long.parseLong(tokens[6]);
			 } catch (Exception ex) {
				 //keep the default duration
			 }
			 
			 rr.country = tokens[7];

			 // Tokens after the country are optional; each is read only when the array reaches its
			 // index.
			 if (tokens.length > 9) {
				 rr.opponent = tokens[9];
			 }
			 if (tokens.length > 10) {
				 rr.ties = parseIntOrDefault(tokens[10], 0);
			 }
			 if (tokens.length > 11) {
				 rr.streak = parseIntOrDefault(tokens[11], 0);
			 }
			 if (tokens.length > 12) {
				 rr.penalty = parseIntOrDefault(tokens[12], 0);
			 }
			 if (tokens.length > 13) {
				 rr.rank = parseIntOrDefault(tokens[13], -1);
			 }
			 // Only a positive integer marks the record active; zero, a negative or a non-number
			 // leaves it false.
			 if (tokens.length > 14) {
				 rr.active = false;
				 try {
					 rr.active = Integer.parseInt(tokens[14]) > 0;
				 } catch (Exception ex) {
					 //not a number: inactive
				 }				 
			 }
			 // Same rule as active: only a positive integer sets the flag.
			 if (tokens.length > 15) {
				 rr.flagged = false;
				 try {
					 if (Integer.parseInt(tokens[15]) > 0) {
						 rr.flagged = true;	
					 }
				 } catch (Exception ex) {
					 //not a number: not flagged
				 }				 
			 }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rr;
	}

	/**
	 * Returns value for any input Integer.parseInt rejects, including null and blank strings.
	 */
	public static int parseIntOrDefault(String str, int value) {
		try {
			return Integer.parseInt(str);
		} catch (Exception ex) {
			return value;
		}
	}

	/**
	 * Same arithmetic as updateRating, but it always treats the opponent as active and leaves
	 * rating and ratingChange untouched.
	 */
	public float computeRating(float opponentRating, float score, int timeExceededSec) {
		float capPoints = Math.min(score, 1f);
		float expected = expectedScore(opponentRating, true, timeExceededSec);
		float k = kFactor();
		float estimate = rating;
		float change = k * (capPoints - expected);
		// Keeps the result within 0..maxRating; for example 2985 plus a change of 10 is held at
		// 2989.
		estimate = Math.min(maxRating, Math.max(0.0f, estimate + change));
		// A result below minRating is lifted for a player with more than 10 wins and a
		// draw-adjusted win rate above 0.5: a rate of 0.6 gives 1287 + 60 = 1347.
		if (estimate < minRating && drawAdjustedWinRate() > 0.5 && wins > 10) {
			estimate = minRating + (int)(100.0 * drawAdjustedWinRate());
		}
		return estimate;
	}
	
	/**
	 * Example: rating 1500 against an active 1500 opponent with no overrun expects 0.5, and
	 * kFactor is 30 because 1500 is not above 1500, so a win gives 1515 and ratingChange 15;
	 * scores above 1 count as 1.
	 */
	public float updateRating(float opponentRating, boolean opponentActive, float score, int timeExceededSec) {
		float capPoints = Math.min(score, 1f);
		float before = rating;
		float expected = expectedScore(opponentRating, opponentActive, timeExceededSec);
		 
		float k = kFactor();
		rating = Math.min(maxRating, Math.max(0.0f, rating + k * (capPoints - expected)));

		if (rating < minRating && drawAdjustedWinRate() > 0.5 && wins > 10) {
			rating = minRating + (int)(100.0 * drawAdjustedWinRate());
		}
		
		float after = rating;
		ratingChange = after - before;
		return after;		
	}
	
	/**
	 * Logistic Elo expectation against an active opponent; an inactive opponent counts as an even
	 * 0.5 match.
	 */
	public float expectedScore(float opponentRating, boolean opponentActive, int timeExceededSec) {
		if (timeExceededSec == 0) {
			if (opponentActive) {
				return (float)(1 / (1.0 + Math.pow(10, (opponentRating - rating) / scale)));
			} else {
				return 0.50f;
			}
		} else {
			// Each overrun second adds 1/60 to the expectation before MathUtils.clamp is given
			// bounds 0.01 and 0.99; 30 seconds against an even opponent gives 0.5 + 0.5, held at
			// 0.99, so the same score earns fewer points.
			if (opponentActive) {
				return MathUtils.clamp((timeExceededSec / 60.0f) + (float)(1 / (1.0 + Math.pow(10, (opponentRating - rating) / scale))), 0.01f, 0.99f);
			} else {
				return MathUtils.clamp(0.50f + (timeExceededSec / 60.0f), 0.01f, 0.99f);
			}
		}
	}

	/**
	 * Writes fields in the order fromString reads them, with a literal 0 at index 8; country is
	 * empty unless includeCountry is set, and flagged is written as 0 unless includeFlag is also
	 * set.
	 */
	public String serialize(boolean includeCountry, boolean includeFlag) {
		return 
				this.format 
				+ ";" + rating 
				+ ";" + timestamp 
				+ ";" + wins 
				+ ";" + losses 
				+ ";" + draws 
				+ ";" + duration 
				+ ";" + (includeCountry ? country : "")
				+ ";0" + ";" + opponent
				+ ";" + ties
				+ ";" + streak
				+ ";" + penalty
				+ ";" + rank
				+ ";" + (active ? 1 : 0)
				+ ";" + ((flagged && includeFlag) ? 1 : 0)
				;
	}
	
	/**
	 * Updates the player's stats.
	 */
	public void recordGame() {
		// Counts a loss, lowers penalty by 2 and raises rank by 1, then scores a 0 against an
		// equal rating: at 1500 that expects 0.5 and drops the rating by 30 * 0.5 = 15.
		losses++;
		penalty = penalty - 2;
		rank = rank + 1;
		updateRating(rating, true, 0, 0);	
	}
	
	/**
	 * Step function of the current rating with strict bounds: above 2900 gives 2.5, exactly 2900
	 * gives 5, and 1200 or below gives 35.
	 */
	public float kFactor() {
		if (rating > 2900) {
			return 2.5f;
		}
		if (rating > 2700) {
			return 5f;
		}
		if (rating > 2400) {
			return 10f;
		}
		if (rating > 2100) {
			return 15f;
		}
		if (rating > 1800) {
			return 20f;
		}
		if (rating > 1500) {
			return 25f;
		}
		if (rating > 1200) {
			return 30f;
		}
		return 35f;
	}
	
	
	/**
	 * Example: 10 wins, 2 draws, 3 losses and streak 5 give 30 + 10 + 2 - 3 = 39, plus 15 / 5 = 3
	 * and 2 * 10 = 20, for 62.
	 */
	public long score() {
	    int winStreakBonus = Math.min(1000, streak * 2);
	    int score = wins * 3 + winStreakBonus + draws - losses;
	    score = score + (totalGames() / 5);
	    score = score + 2 * Math.min(totalGames(), 10);
	    //scores above 7777 only add a tenth of the excess
	    int excessBonus = (score > 7777 ? score - 7777 : 0) / 10;
	    // The excess bonus was taken before this cap, so a raw 8777 becomes 7777 + 100 = 7877, and
	    // the total is capped at 19999.
	    score = Math.max(0, score);
	    score = Math.min(7777, score);
	    int sum = score + excessBonus;
	    return Math.min(19999, sum);
	 
	}
	
	public int totalGames() {
		return wins + losses + draws;
	}
	
	/**
	 * Returns 0 when either wins or losses is zero, so an unbeaten player and a winless one both
	 * read 0.
	 */
	public float winLossRatio() {
		if (losses == 0 || wins == 0) {
			return 0;
		}
		return wins / (float)losses;
	}
	
	/**
	 * Draws count as half a win: 6 wins, 2 draws and 2 losses give (6 + 1) / 10 = 0.7; no games
	 * gives 0.
	 */
	public float drawAdjustedWinRate() {
		if ((losses + wins + draws) == 0)
			return 0;
		return (wins + (draws / 2f)) / (losses + wins + draws);
	}
	
	@Override
	public String toString() {
		return this.serialize(true, true);
	}
}
