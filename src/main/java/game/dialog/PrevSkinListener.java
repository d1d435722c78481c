/*
 * Steps the current skin back by one, wrapping around, and shows that skin's image on the given
 * button.
 */
package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public final class PrevSkinListener implements OnClickListener {
	public final GameSettings settings;
	public final ImageButton skinButton;

	public PrevSkinListener(GameSettings settings, ImageButton skinButton) {
		this.settings = settings;
		this.skinButton = skinButton;
	}

	@Override
	public void onClick(View v) {
		// A currentSkin of 0 is first replaced by getChosenSkin(). Values run from 1 to
		// skins.size(); for example, with 5 skins, 1 steps to 0, which is below 1, so it wraps to
		// 5.
		if (settings.currentSkin == 0)
			settings.currentSkin = settings.getChosenSkin();

		settings.currentSkin--;
		if (settings.currentSkin < 1)
			settings.currentSkin = settings.skins.size();

		skinButton.setImageResource(settings.getCurrentSkin().drawableId);
	}
}
