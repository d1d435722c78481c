/*
 * Callback that ignores its result and asks the owning OnlineGame to check its connection.
 */
package app.online.game;

import app.util.Callback;

public class OwnerCallback implements Callback {
    public final OnlineGame owner;

    public OwnerCallback(OnlineGame owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        owner.checkConnection();
    }
}
