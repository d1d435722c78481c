// Stand-in for Play services: an OAuth scope that a sign-in asks for.
package com.google.android.gms.common.api;

public class Scope {
	public final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}
}
