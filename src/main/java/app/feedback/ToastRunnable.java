/*
 * As a Runnable, it can be handed to View.post or a Handler to show the message as a long Toast in
 * the view's context.
 */
package app.feedback;

import android.view.View;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final View view;
    public final String message;

    public ToastRunnable(View view, String message) {
        this.view = view;
        this.message = message;
    }

    public void run() {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
