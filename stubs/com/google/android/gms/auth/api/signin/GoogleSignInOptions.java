// Stand-in for Play services auth: what a Google sign-in asks for. Built from n (plain Google sign-in) or
// o (Play Games sign-in); only whether it is a games sign-in matters to the stand-in, so the builder keeps
// the rest of what the app sets without passing it on.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions n = new GoogleSignInOptions(false);
	public static final GoogleSignInOptions o = new GoogleSignInOptions(true);
	public static final Scope q = new Scope();

	public final boolean games;

	GoogleSignInOptions(boolean games) {
		this.games = games;
	}

	/** Builder */
	public static class a_2 {
		public Set<Scope> a = new HashSet<Scope>();
		public boolean b_4, c, d;
		public String e;
		private final boolean games;

		public a_2(GoogleSignInOptions from) {
			games = from.games;
		}

		/** requestIdToken */
		public a_2 a(String clientId) {
			e = clientId;
			return this;
		}

		/** requestScopes */
		public a_2 a(Scope scope) {
			a.add(scope);
			return this;
		}

		/** requestId */
		public a_2 b() {
			return this;
		}

		/** requestProfile */
		public a_2 c() {
			return this;
		}

		/** build */
		public GoogleSignInOptions a() {
			return new GoogleSignInOptions(games);
		}
	}
}
