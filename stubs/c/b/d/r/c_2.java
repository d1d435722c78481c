// Stand-in for Firebase Storage (obfuscated DeleteStorageTask): deletes the file and completes the source.
package c.b.d.r;

public class c_2 implements Runnable {
	private final l reference;
	private final c.b.b.b.m.j<Void> source;

	public c_2(l reference, c.b.b.b.m.j<Void> source) {
		this.reference = reference;
		this.source = source;
	}

	@Override
	public void run() {
		if (reference.delete())
			source.a(null);
		else
			source.b(new Exception("Object does not exist at location: " + reference.path));
	}
}
