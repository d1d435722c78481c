/*
 * Success listener for a Play services task whose result is an Intent. It launches that Intent
 * from the owning game's activity with request code 10000, so the result comes back under that
 * code.
 */
package app.online.game;

import android.content.Intent;
import com.google.android.gms.tasks.OnSuccessListener;

public class ActivityStarter implements OnSuccessListener {
    public final OnlineGame activity;

    public ActivityStarter(OnlineGame activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // A result that is not an Intent throws ClassCastException here.
        Intent intent = (Intent) object;
        activity.activity.startActivityForResult(intent, 10000);
    }
}
