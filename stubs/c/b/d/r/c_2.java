// Stand-in for Firebase Storage (obfuscated DeleteStorageTask): deletes the file and completes the source.
package c.b.d.r;

public class c_2 implements Runnable {
	private final l reference;
	private final com.google.android.gms.tasks.TaskCompletionSource<Void> source;

	public c_2(l reference, com.google.android.gms.tasks.TaskCompletionSource<Void> source) {
		this.reference = reference;
		this.source = source;
	}

	@Override
	public void run() {
		if (reference.delete())
			source.setResult(null);
		else
			source.setException(new Exception("Object does not exist at location: " + reference.path));
	}
}
