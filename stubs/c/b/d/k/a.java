// Stand-in for the Firebase Realtime Database (obfuscated ChildEventListener), with the method names the
// app's ClientBinding gives them: added, changed, removed (the stand-in moves and cancels nothing).
package c.b.d.k;

public interface a {
	void onMessageText(a_2 child, String previousKey);

	void onMessageFailed(a_2 child, String previousKey);

	void onMessage(a_2 child);
}
