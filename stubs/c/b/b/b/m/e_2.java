// Stand-in for the Play services tasks library (obfuscated name of OnCompleteListener).
package c.b.b.b.m;

public interface e_2<T> {
	void onComplete(i<T> task);
}
