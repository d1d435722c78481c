// Stand-in for Play services auth: what a Google sign-in asks for. Built from n (plain Google sign-in) or
// o (Play Games sign-in); only whether it is a games sign-in matters to the stand-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions n = new GoogleSignInOptions(false, new HashSet<Scope>());
	public static final GoogleSignInOptions o = new GoogleSignInOptions(true, new HashSet<Scope>());
	public static final Scope q = new Scope("email");

	public final boolean games;
	public final Set<Scope> scopes;

	GoogleSignInOptions(boolean games, Set<Scope> scopes) {
		this.games = games;
		this.scopes = scopes;
	}

	/** Builder */
	public static class a_2 {
		public Set<Scope> a;
		public boolean b_4, c, d;
		public String e;
		private final boolean games;

		public a_2(GoogleSignInOptions from) {
			games = from.games;
			a = new HashSet<Scope>(from.scopes);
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
			return new GoogleSignInOptions(games, new HashSet<Scope>(a));
		}
	}
}
