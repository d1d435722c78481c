// Stand-in for Play Games (obfuscated Snapshots API entry point); c.b.b.b.j.i.f is its implementation.
package c.b.b.b.i.j;

public interface c_2 {
}
