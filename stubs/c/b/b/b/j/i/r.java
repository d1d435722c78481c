// Stand-in for Play Games (obfuscated getAchievementsIntent call).
package c.b.b.b.j.i;

public class r {
	public static final r a = new r();
}
