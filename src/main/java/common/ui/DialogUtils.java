package common.ui;

import android.app.Dialog;
import android.view.Window;

/**
 * The dialogs' window-transition helper.
 */
public class DialogUtils {
    /**
     * Applies the window attributes the dialog has just changed (its windowAnimations), so the
     * slide animation is used when the dialog is shown.
     */
    public static void applySlideTransition(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setAttributes(window.getAttributes());
    }
}
