/*
 * Accumulates one player's wins, losses, draws and game times, and prints them as space-separated
 * fields in the order StandingsTable.parse reads them.
 */
package app.game;

import app.util.Time;

public class Standing {
	public enum Outcome {
		Win,
		Lost,
		Draw
	}
	
	public int id = 0;
	public int points = 0;
	public int wins = 0;
	public int losses = 0;
	public int draws = 0;
	public Time totalTime = new Time(0);
	public Time bestTime = new Time(0);
	public int gamesCounted = 0;
	
	public Standing(int id) {
		this.id = id;
	}
	
	public void addOutcome(Outcome outcome, Time gameTime, boolean counted) {
		switch (outcome) {
		case Win:
			wins++;
			break;
		case Lost:
			losses++;
			break;
		case Draw:
			draws++;
			break;
		}
		
		if (counted) {
			gamesCounted++;
		}
		
		// A zero time counts as unrecorded and is neither summed nor compared; bestTime 0 means
		// unset, so the first nonzero time becomes best and afterwards only smaller times replace
		// it.
		if (gameTime.value != 0) {
			totalTime.value += gameTime.value;
			if (bestTime.value == 0 || bestTime.value > gameTime.value) {
				bestTime.value = gameTime.value;
			}
		}
	}
	
	@Override
	public String toString() {
		return id + " " + points + " " + wins + " " + losses + " " + draws + " " + totalTime.value + " " + bestTime.value + " " + gamesCounted;
	}
}
