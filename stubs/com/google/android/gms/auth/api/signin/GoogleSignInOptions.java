// Stand-in for Play services auth: what a Google sign-in asks for. Built from DEFAULT_SIGN_IN (plain Google sign-in) or
// DEFAULT_GAMES_SIGN_IN (Play Games sign-in); only whether it is a games sign-in matters to the stand-in, so the builder keeps
// the rest of what the app sets without passing it on.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(true);
	public static final Scope SCOPE_EMAIL = new Scope();

	public final boolean games;

	GoogleSignInOptions(boolean games) {
		this.games = games;
	}

	public static class Builder {
		public Set<Scope> scopes = new HashSet<Scope>();
		public boolean serverAuthCodeRequested, forceCodeForRefreshToken, idTokenRequested;
		public String serverClientId;
		private final boolean games;

		public Builder(GoogleSignInOptions from) {
			games = from.games;
		}

		public Builder validateServerClientId(String clientId) {
			serverClientId = clientId;
			return this;
		}

		public Builder requestScopes(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public Builder requestId() {
			return this;
		}

		public Builder requestProfile() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(games);
		}
	}
}
