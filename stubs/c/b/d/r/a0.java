// Stand-in for Firebase Storage (obfuscated UploadTask).
package c.b.d.r;

public class a0 extends com.google.android.gms.tasks.Task<Object> {
	void done(l reference) {
		complete(reference, null);
	}

	public a0 addOnSuccessListener(com.google.android.gms.tasks.OnSuccessListener listener) {
		super.addOnSuccessListener(listener);
		return this;
	}
}
