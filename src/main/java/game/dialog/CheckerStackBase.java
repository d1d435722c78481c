package game.dialog;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.util.BackgammonClock;

/**
 * A stored position: a saved game of the "Load game" list, or a position composed on the board
 * editor. Kept in the preferences as Base64 of its Java serialization (encode/decode).
 */
public class CheckerStackBase implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The label, "category\name". */
	public String event;
	public String opponent;
	public long timestamp = BackgammonClock.getInstance().currentTimeMillis();
	public boolean whiteToMove, userIsWhite, vsComputer;
	public String boardState, diceHistory, moves, deviceName;

	public static String encode(Serializable value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static Object decode(String text) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
