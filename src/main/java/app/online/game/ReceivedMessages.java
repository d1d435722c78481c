package app.online.game;

import java.util.Arrays;

/**
 * The de-duplication of received messages: a delivery of the same bytes as the message received just before is
 * a repeat, and is ignored. Moves, dice and chat lines are never repeats, as they rightly come twice in a row
 * (a double moves two checkers alike, a roll can equal the last one, a word can be said twice).
 */
public class ReceivedMessages {
	public byte[] last = null;

	/** True when the bytes repeat the last received message; otherwise they become the last one. */
	public boolean isRepeated(byte[] bytes) {
		MessageType kind = bytes.length == 0 ? MessageType.Undefined : MessageType.fromChar((char) bytes[0]);
		boolean repeated = kind != MessageType.Move && kind != MessageType.Dice && kind != MessageType.Chat
				&& Arrays.equals(bytes, last);
		last = bytes;
		return repeated;
	}

	public void clear() {
		last = null;
	}
}
