// Stand-in for Firebase Storage (obfuscated UploadTask).
package c.b.d.r;

public class a0 extends c.b.b.b.m.i<Object> {
	void done(l reference) {
		complete(reference, null);
	}

	/** addOnSuccessListener */
	public a0 a_5(c.b.b.b.m.g listener) {
		a(listener);
		return this;
	}
}
