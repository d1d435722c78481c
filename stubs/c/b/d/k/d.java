// Stand-in for the Firebase Realtime Database (obfuscated DatabaseException): a bad path or value.
package c.b.d.k;

public class d extends RuntimeException {
	public d(String message) {
		super(message);
	}
}
