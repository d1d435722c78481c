/*
 * Hides the status and navigation bars of a window by setting system UI visibility flags on its
 * decor view.
 */
package app.feedback;

import android.view.View;
import android.view.Window;
import app.util.Network;

public class ImmersiveHelper {
	/**
	 * Global switch read once when the class loads; when false, applyImmersive returns at once and
	 * leaves immersiveSupported at its last value.
	 */
	public static boolean enabled = app.util.AppContext.immersiveModeSupported;
	/**
	 * MessageBox.show reads this to pick its path; it stays false until applyImmersive runs with
	 * enabled set.
	 */
	public static boolean immersiveSupported;
	
	public static void applyImmersive(Window window) {
		if (!enabled)
			return;
		
    	immersiveSupported = Network.isImmersiveModeEnabled(window.getContext());
    	if (!immersiveSupported)
			return;

		final int UI_IMMERSIVE_STICKY = 0x00001000;
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LOW_PROFILE
						| UI_IMMERSIVE_STICKY
				);
	}
}
