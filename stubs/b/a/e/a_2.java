// Stand-in for androidx.activity.result.ActivityResultCallback: a(result) = onActivityResult.
package b.a.e;

public interface a_2<O> {
	void a(O result);
}
