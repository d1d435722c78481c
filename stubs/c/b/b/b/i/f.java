// Stand-in for Play Games (obfuscated SnapshotsClient helpers): the result converters passed to
// c.b.b.b.i.g.h (unused by the stand-in), and the open result.
package c.b.b.b.i;

import com.google.android.gms.games.snapshot.Snapshot;

public class f {
	public static final Object k = null, l = null, m = null, n = null, o = null;

	/** DataOrConflict of an opened saved game: a the saved game, b a conflict (never, in memory). */
	public static class a_2 {
		public final Snapshot a;
		public final Object b;

		public a_2(Snapshot a, Object b) {
			this.a = a;
			this.b = b;
		}
	}
}
