// Stand-in for the Firebase Realtime Database (obfuscated DatabaseError): the type of ClientBinding.onStatus;
// the stand-in cancels no listener, so none is made.
package c.b.d.k;

public class b_2 {
}
