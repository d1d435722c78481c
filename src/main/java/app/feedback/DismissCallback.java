/*
 * Declares one no-argument method, onDismiss, for reacting to a dismissal.
 */
package app.feedback;

public interface DismissCallback {
	void onDismiss();
}
