// Stand-in for the Firebase Realtime Database (obfuscated DatabaseError).
package c.b.d.k;

public class b_2 {
	public final String message;

	public b_2(String message) {
		this.message = message;
	}
}
