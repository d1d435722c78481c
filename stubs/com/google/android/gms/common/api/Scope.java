// Stand-in for Play services: an OAuth scope that a sign-in asks for (the sign-in stand-in asks for none).
package com.google.android.gms.common.api;

public class Scope {
}
