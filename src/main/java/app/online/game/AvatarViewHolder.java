/*
 * Keeps one shared activity and view resource id in the static instance so callers can find the
 * GameAvatarView once hasInstance confirms it is set.
 */
package app.online.game;

import android.app.Activity;

import elmelio.games.services.GameAvatarView;

public class AvatarViewHolder {
    public static AvatarViewHolder instance;

    public static boolean hasInstance() {
        return (instance != null);
    }

    public Activity activity;
    public int avatarViewId;
    public int avatarViewResId;
    
    public GameAvatarView getAvatarView() {
        return activity.findViewById(avatarViewResId);
    }
    
}
