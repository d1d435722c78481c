// Stand-in for the Play services tasks library (obfuscated name of Continuation).
package c.b.b.b.m;

public interface b_2 {
	Object then(i task) throws Exception;
}
