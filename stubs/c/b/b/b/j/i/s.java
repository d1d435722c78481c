// Stand-in for Play Games (obfuscated realtime message call): a message to the other players of a room; the
// stand-in has no room, so the message goes nowhere.
package c.b.b.b.j.i;

public class s {
	public s(String message) {
	}
}
