package elmelio.games.services;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of a player's avatar beside the board (layout main: avatarTop, avatarBottom).
 */
public class GameAvatarView extends ImageView {
	public GameAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
