// Stand-in for the Firebase Realtime Database (obfuscated Transaction.Handler): given the current value at
// the path, returns the value to write there (null deletes), or ABORT to leave it; it runs under the
// database's lock.
package c.b.d.k;

public interface q {
	Object ABORT = new Object();

	Object a(a_2 current);
}
