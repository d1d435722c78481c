package elmelio.games.services.firebase;

/**
 * A player looking for an opponent, as kept in the challenge pool of the online database: the user id,
 * the display name and, for a rated search, the Elo rating.
 */
public class Challenge {
	public String pid;
	public String pn;
	public int el;

	public Challenge(String pid, String pn) {
		this.pid = pid;
		this.pn = pn;
	}
}
