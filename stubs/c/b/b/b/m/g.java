// Stand-in for the Play services tasks library (obfuscated name of OnSuccessListener).
package c.b.b.b.m;

public interface g<T> {
	void a(T result);
}
