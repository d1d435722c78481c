package game.dialog;

import java.io.Serializable;

/**
 * A notice in the player's message list (e.g. the online escape penalty), kept in the settings.
 */
public class GameMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String text, sender;
	public float score;
	public int type, state;
	public long time;
}
