/*
 * Saves the show-custom-avatar choice under ShowCustomAvatarKey and updates imgAvatar in the host
 * dialog. When checked, the custom avatar is shown if one exists, and the image is otherwise left
 * as it was. When unchecked, the placeholder drawable replaces it.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.widget.CompoundButton;
import android.widget.ImageView;

import game.dialog.GameSettings;
import app.util.Helpers;

public final class ShowAvatarToggleListener implements CompoundButton.OnCheckedChangeListener
{
	public final GameSettings settings;
	public final PersonalInfoDialog host;
	public final OnlineGame game;

	public ShowAvatarToggleListener(GameSettings settings, PersonalInfoDialog host, OnlineGame game)
	{
		this.settings = settings;
		this.host = host;
		this.game = game;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked)
	{
		settings.prefs.edit().putBoolean("ShowCustomAvatarKey", isChecked).commit();
		ImageView img = (ImageView) host.findViewById(R.id.imgAvatar);
		if (isChecked)
		{
			if (settings.hasCustomAvatar())
			{
				Helpers.showAvatar(game, img, settings.getCustomAvatar());
			}
		}
		else
		{
			img.setImageResource(R.drawable.finger_tap);
		}
	}
}
