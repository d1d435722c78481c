// Stand-in for the Play services tasks library: OnFailureListener under its plain name, the same listener as
// c.b.b.b.m.f (obfuscated name).
package com.google.android.gms.tasks;

public interface OnFailureListener extends c.b.b.b.m.f {
}
