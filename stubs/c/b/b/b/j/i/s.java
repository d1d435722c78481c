// Stand-in for Play Games (obfuscated realtime message call): a message to the other players of a room.
package c.b.b.b.j.i;

public class s {
	public final String message;

	public s(String message) {
		this.message = message;
	}
}
