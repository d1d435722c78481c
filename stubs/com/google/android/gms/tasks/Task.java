// Stand-in for the Play services tasks library: the Task type under its plain name. The code's tasks are
// c.b.b.b.m.i (the same type under its obfuscated name), which extends this one.
package com.google.android.gms.tasks;

public abstract class Task<T> {
}
