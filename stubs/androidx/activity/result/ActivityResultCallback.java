// Stand-in for androidx.activity.result.ActivityResultCallback: the result of a request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
	void onActivityResult(O result);
}
