/*
 * Id and name of another player. The icon URI is ignored, and a null name is kept as it is. equals
 * compares only userId, which must not be null on the object passed in.
 */
package app.online.game;

import android.net.Uri;

public class UserProfile {
    public String userName;
    public String userId;

    @Override
    public boolean equals(Object o) {
        return o instanceof UserProfile && ((UserProfile) o).userId.equals(userId);
    }

    public UserProfile(String id, String name, Uri iconImg) {
        userName = name;
        userId = id;
    }
}
