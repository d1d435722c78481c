// Stand-in for Play services (obfuscated PendingResult): the stand-in's calls answer at once, so it holds the
// answer, or the failure.
package c.b.b.b.e.k;

public class h<R> {
	public final R result;
	public final Exception failure;

	public h(R result, Exception failure) {
		this.result = result;
		this.failure = failure;
	}
}
