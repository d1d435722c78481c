package game.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public final class PrevSkinListener implements OnClickListener {
	public final GameSettings skins;
	public final ImageButton skinButton;

	public PrevSkinListener(GameSettings skins, ImageButton skinButton) {
		this.skins = skins;
		this.skinButton = skinButton;
	}

	@Override
	public void onClick(View v) {
		// Zero means no skin has been browsed yet, so stepping starts from the chosen skin; skins
		// are numbered from 1, so going below 1 wraps to the last.
		if (skins.currentSkin == 0)
			skins.currentSkin = skins.getChosenSkin();

		skins.currentSkin--;
		if (skins.currentSkin < 1)
			skins.currentSkin = skins.skins.size();

		skinButton.setImageResource(skins.getCurrentSkin().drawableId);
	}
}
