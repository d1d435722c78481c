// Stand-in for Play Games SnapshotsClient of one account, with its helpers: the result converters passed to
// PendingResultUtil (unused by the stand-in), and the open result.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.snapshot.Snapshot;

public class SnapshotsClient {
	public static final Object k = null, l = null, m = null, n = null, o = null;

	private final GoogleSignInAccount account;

	public SnapshotsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public GoogleApiClient asGoogleApiClient() {
		return new GoogleApiClient(account);
	}

	/** Of an opened saved game: data the saved game, conflict a conflict (never, in memory). */
	public static class DataOrConflict {
		public final Snapshot data;
		public final Object conflict;

		public DataOrConflict(Snapshot data, Object conflict) {
			this.data = data;
			this.conflict = conflict;
		}
	}
}
