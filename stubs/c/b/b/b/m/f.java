// Stand-in for the Play services tasks library (obfuscated name of OnFailureListener).
package c.b.b.b.m;

public interface f {
	void onFailure(Exception e);
}
