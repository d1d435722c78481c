package app.online.game;

import android.widget.CompoundButton;
import android.widget.ImageView;

import game.dialog.AppSettings;

/**
 * Saves the show-avatar preference and updates the avatar image to match it at once.
 */
public final class ShowAvatarToggleListener implements CompoundButton.OnCheckedChangeListener
{
	public final AppSettings settings;
	public final PersonalInfoDialog host;
	public final OnlineGame game;

	public ShowAvatarToggleListener(AppSettings settings, PersonalInfoDialog host, OnlineGame game)
	{
		this.settings = settings;
		this.host = host;
		this.game = game;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked)
	{
		settings.preferences.edit().putBoolean("ShowCustomAvatarKey", isChecked).commit();
		ImageView img = (ImageView) host.findViewById(ViewIds.imgAvatar);
		if (isChecked)
		{
			// When no custom avatar exists, turning the switch on leaves the current image
			// unchanged.
			if (settings.hasCustomAvatar())
			{
				c.b.b.b.e.q.a_2.a(game, img, settings.getCustomAvatar());
			}
		}
		else
		{
			// Turning the switch off always falls back to the built-in drawable.
			img.setImageResource(DrawableIds.finger_tap);
		}
	}
}
