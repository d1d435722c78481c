package game.dialog;

/**
 * The tag pairs of an exported game, written as PGN tag lines: the seven-tag roster in its order, then FEN and
 * Annotator.
 */
public class PgnTags {
	public String event, site, date, round, white, black, result, fen, annotator;

	@Override
	public String toString() {
		String[] names = { "Event", "Site", "Date", "Round", "White", "Black", "Result", "FEN", "Annotator" };
		String[] values = { event, site, date, round, white, black, result, fen, annotator };
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < names.length; i++)
			text.append('[').append(names[i]).append(" \"").append(values[i] == null ? "" : values[i]).append("\"]\n");
		return text.toString();
	}
}
