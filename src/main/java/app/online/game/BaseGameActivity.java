/*
 * Base activity for the game screens, layered on sign-in. It owns the GameSettings object that
 * backs launch counting, premium state and stored flags, and it offers handlers for the menu,
 * review, stats, unlock-code, share and screenshot actions. initGame must run after game is
 * assigned, because it and every prompt read game.prefs. maybeShowShareDialog keys off the launch
 * count that initGame increments, so the share prompt appears on a launch cycle. Subclasses supply
 * the content view and the menu through getContentView and openMenu, which return null and do
 * nothing here.
 */
package app.online.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.account.SignInActivity;
import app.util.InputCallback;
import app.dialog.DoubleButtonDialog;
import app.dialog.TextInputDialog;
import app.feedback.MessageBox;
import app.prefs.PrefsUtils;
import game.dialog.GameSettings;
import app.zalnovio.view.PointListener;
import game.dialog.ScoresDialog;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BaseGameActivity extends SignInActivity {
    
    /**
     * Settings and preference store; it must be set before initGame, isPremium or any prompt runs,
     * since each of them dereferences it.
     */
    public GameSettings game;
    
    public PointListener preferences;
    
    /**
     * Subclasses override this when promptUnlockCode needs a view to hide; this base returns null.
     */
    public View getContentView() {
        return null;
    }
    
    public boolean isPremium(){
        return game.isActivated();
    }
    
    /**
     * Runs once the settings exist, before the game session and the board controller are built: counts this
     * launch (the invite, share and review prompts wait for a number of launches).
     */
    public void initGame() {
        // commit writes synchronously, so maybeShowShareDialog can read the new count at once on
        // the same launch.
        game.prefs.edit().putInt("LaunchCount", game.getLaunchCount() + 1).commit();
    }
    
    /**
     * Must be called before setContentView, because requestWindowFeature fails once content has
     * been added.
     */
    public void setFullscreen(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    public void setFullscreenKeepScreenOn(){
        setFullscreen();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    /**
     * Asks for a code and unlocks the app when the upper-cased input equals one of allUC, so
     * stored codes must be upper case to ever match. A null or empty list shows no dialog.
     */
    public void promptUnlockCode(String[] allUC){
        if (allUC == null || allUC.length == 0)
            return;
        final String[] allUnlockCodes = allUC;
        final BaseGameActivity self = this;
        TextInputDialog.showTwoButton(this,
            StringResources.term_message_enter_unlock_code,
            StringResources.term_button_ok,
            StringResources.term_button_cancel,
            new InputCallback(){
                @Override
                public void onInput(String value) {
                    boolean success = false;
                    // The loop does not stop at a match, so a code listed twice runs the unlock
                    // and its message twice; success only decides whether the error message
                    // follows.
                    for (String UC : allUnlockCodes) {
                        if (value != null && value.toUpperCase().equals(UC)) {
                            game.unlockApp();
                            // Hides the view returned by getContentView once the app is unlocked.
                            getContentView().setVisibility(View.GONE);
                            MessageBox.showMessage(self, StringResources.term_notification_header,
                                    StringResources.term_message_app_unlocked,
                                    StringResources.term_button_ok);
                            success = true;
                        }
                    }
                    if (!success){
                        MessageBox.showMessage(self, StringResources.term_notification_header,
                                StringResources.term_message_incorrect_code,
                                StringResources.term_button_ok);
                    }
                }
            }, null);
    }
    
    public void btnMenu_Click(View target) {
        openMenu();
    }
    
    public void btnReview_Click(View target) {
        try {
            // Opens the store page for this package; any failure, such as no app able to handle
            // the link, is swallowed.
            String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent a = new Intent(Intent.ACTION_VIEW);
            a.setData(Uri.parse(url));
            startActivity(a);
        }catch(Exception e) {
        }
    }
    
    public void btnStats_Click(View target) {
        ScoresDialog.showScores(this, game, null);
    }
    
    public void openMenu() {
    }
    
    public void onDismiss() {
        
    }
    
    /**
     * Returning false keeps the system options menu from showing, so the menu key opens the game's
     * own menu instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        openMenu();
        return false;
    }
    
    /**
     * Example: launch counts 9, 16 and 23 pass the (count + 5) % 7 test, since 14, 21 and 28
     * divide by 7; 2 would pass it too but is cut off by the below-5 check. The prompt is also
     * skipped once the app was shared or when the showShareDialog flag is false.
     */
    public void maybeShowShareDialog(boolean friendlyMode) {
        int launchCount = game.getLaunchCount();
        if (launchCount < 5)
            return;
        if (((launchCount + 5) % 7) != 0)
            return;

        if (game.prefs.getBoolean("IsAppSharedKey", false))
            return;

        // Friendly mode is enabled before the showShareDialog check, so it happens on every
        // qualifying launch even when the prompt stays hidden.
        if (friendlyMode) {
            game.enableFriendlyMode();
        }

        boolean showDialog = game.getBoolean("showShareDialog", true);
        if (!showDialog)
            return;
        game.setBoolean("showShareDialog", true);

        Handler handler = new Handler();
        final BaseGameActivity self = this;
        // Posted 300 ms later on the calling thread's looper; the settings object and key are
        // handed to the dialog for its checkbox.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DoubleButtonDialog.showWithCheckbox(self,
                        StringResources.term_notification_header,
                        StringResources.term_message_invite_share,
                        StringResources.term_button_later,
                        StringResources.term_button_share,
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Recorded before sharing so the prompt is not offered again on
                                // later qualifying launches.
                                PrefsUtils.put(game.prefs, "IsAppSharedKey", true);
                                shareApp();
                            }
                        },
                        game, "showShareDialog", false);
            }
        }, 300);
    }
    
    /**
     * Saves the view's current drawing as a full-quality JPEG in a screenshots folder on external
     * storage and opens a share chooser for it; nothing happens if storage is not mounted. The
     * file name is fixed, so each call overwrites the previous image.
     */
    public void shareScreenshot(View v) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir =
                    new File(Environment.getExternalStorageDirectory()
                            + "/screenshots");
            if (!dir.exists())
                dir.mkdir();
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache(true);
            Bitmap bmp = v.getDrawingCache();
            File imageFile = new File(dir + "/Solved!.jpg");
            try (FileOutputStream outputStream =
                        new FileOutputStream(imageFile)) {
                imageFile.createNewFile();
                Bitmap b =
                        Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                                bmp.getHeight());
                boolean result =
                        b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // The chooser opens only when compression succeeded; a failed write shares
                // nothing.
                if (result) {
                    Intent intent =
                            new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    File imageFileToShare =
                            new File(dir + "/Solved!.jpg");
                    Uri uri =
                            Uri.fromFile(imageFileToShare);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent,
                            game.getString(StringResources.term_menu_recommend_friend)));
                }
                // On an exception before this point the try still closes the stream.
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Releases the cache built above whether or not sharing succeeded.
            v.destroyDrawingCache();
        }
    }
    
    /**
     * Shares the app name as subject and a promotion text followed by the store link; any failure
     * is only printed.
     */
    public void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,
                    game.getString(StringResources.app_name));
            String shareText =
                    game.getString(StringResources.term_text_try_app);
            i.putExtra(
                    Intent.EXTRA_TEXT,
                    shareText + "\n\n"
                            + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
            startActivity(Intent.createChooser(i,
                    game.getString(StringResources.term_menu_recommend_friend)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
