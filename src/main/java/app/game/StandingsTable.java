/*
 * Maps player ids to Standing records, built by parse from semicolon-separated entries and written
 * back by toString in that format. parse first fills ids 1..playerCount with empty standings, then
 * each entry replaces the standing with its id. listStandings reads ids from playerCount down to
 * 1.
 */
package app.game;

import app.util.StringUtils;
import app.util.Time;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class StandingsTable {
	public Map<Integer, Standing> standings = new Hashtable<Integer, Standing>();
	
	public int playerCount = 1;
	
	/**
	 * Creates an empty standing for each player, then deserializes stats if provided.
	 * @param serialized -- optional string of serialized stats
	 * @return the standings table
	 */
	public static StandingsTable parse(String serialized, int playerCount) {
		StandingsTable stats = new StandingsTable(playerCount);
		
		for (int i = 1; i <= playerCount; i++) {
			stats.standings.put(i, new Standing(i));
		}
		
		if (StringUtils.isEmpty(serialized)) {
			return stats;
		}
		
		String[] entries = serialized.split(";");
		for (String entry : entries) {
			String[] values = entry.split(" ");
			// The id is parsed outside the try, so a non-numeric id makes parse throw instead of
			// skipping the entry.
			Standing standing = new Standing(Integer.parseInt(values[0]));

			try {
				standing.points = Integer.parseInt(values[1]);
				standing.wins = Integer.parseInt(values[2]);
				standing.losses = Integer.parseInt(values[3]);
				standing.draws = Integer.parseInt(values[4]);
				standing.totalTime = new Time(Long.parseLong(values[5]));
				long bestTimeValue = Long.parseLong(values[6]);
				standing.bestTime = new Time(bestTimeValue);
				if (values.length >= 8) {
					standing.gamesCounted = Integer.parseInt(values[7]);
				} else {
					standing.gamesCounted = 0;
				}
				
			} catch (Exception ex) {
				// A short or malformed entry keeps the fields parsed before the failure and gets
				// bestTime Long.MAX_VALUE; an entry of exactly seven values is read fully with
				// gamesCounted 0.
				standing.bestTime = new Time(Long.MAX_VALUE);
			}
			
			// Ids outside 1..playerCount are stored as well, but listStandings never returns them.
			stats.standings.put(standing.id, standing);
		}
		
		return stats;
	}
	
	
	
	public StandingsTable(int playerCount) {
		this.playerCount = playerCount;
	}
	
	public List<Standing> listStandings() {
		List<Standing> standings = new ArrayList<Standing>();
		
		// Highest id first; an id with no stored standing comes back as null from Hashtable.get.
		for (int i = playerCount; i > 0; i--) {
			standings.add(this.standings.get(i));
		}
		
		return standings;
	}
	
	@Override
	public String toString() {
		String serialized = "";
		int index = 0;
		// Hashtable value order is unspecified, so entries may come out in a different order than
		// parse read them; each entry carries its own id, and no separator follows the last.
		for (Standing standing : standings.values()) {
			serialized = serialized + standing.toString();
			index++;
			if (index < standings.size()) {
				serialized = serialized + ";";
			}
		}
		return serialized;
	}
}
