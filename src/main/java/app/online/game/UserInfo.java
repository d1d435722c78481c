/*
 * Holds a player's id and display name. A null name becomes "InvalidUserName", and the icon URI is
 * not kept. equals compares only userId, so the compared object's userId must not be null.
 */
package app.online.game;

import android.net.Uri;

public class UserInfo {
    public String userName;
    public String userId;

    public UserInfo(String id, String name, Uri iconImg) {
        userName = name;
        userId = id;
        if (name == null) {
            userName = "InvalidUserName";
        }
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfo && ((UserInfo) o).userId.equals(userId);
    }

    public String label;
}
