// Stand-in for the Firebase Realtime Database (obfuscated ValueEventListener): told the value at its path
// when it is registered and after every change of it.
package c.b.d.k;

public interface o {
	void onDataChange(a_2 snapshot);
}
