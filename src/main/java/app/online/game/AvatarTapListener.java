package app.online.game;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the own avatar while editing the profile: pick an image; OnlineGame.onActivityResult (request 10003)
 * makes it the avatar.
 */
public class AvatarTapListener implements View.OnClickListener {
	public final OnlineGame game;
	public final PersonalInfoDialog dialog;

	public AvatarTapListener(OnlineGame game, PersonalInfoDialog dialog) {
		this.game = game;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		game.activity.startActivityForResult(intent, 10003);
	}
}
