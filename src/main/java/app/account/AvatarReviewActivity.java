/*
 * Lets a user step through a list of avatar ids and view or delete each one. The first instance to
 * be created loads the id list through AvatarStorage into a static field, and later instances
 * reuse it and only report its size. The next, previous and jump buttons move a static index, and
 * loadAvatar downloads the image for the id at that index and shows it with rounded drawing. The
 * list and index are static, so they outlive any single activity, and the buttons do nothing until
 * the list has arrived.
 */
package app.account;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable21;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialog;
import app.online.game.StringResources;
import app.util.Callback;
import app.util.Helpers;

import java.util.List;

public class AvatarReviewActivity extends FragmentActivity {
    public AvatarStorage repository;
    /**
     * Null means the list has not been loaded yet, which is the only case in which onCreate starts
     * a load.
     */
    public static List<String> avatars;
    /**
     * Starts before the first item, so the first press of next moves to 0.
     */
    public static int index = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);

        setContentView(R.layout.avatar_review_activity);
        repository = new AvatarStorage();
        if (avatars == null) {
            showMessage("Loading..");
            repository.loadAvatars(new AvatarStorage.UploadCallback() {
                @Override
                public void onAvatarsLoaded(List<String> allAvatars) {
                    avatars = allAvatars;
                    showMessage("Loaded " + avatars.size() + " avatars!");
                }
            });
        } else {
            showMessage("Found " + avatars.size() + " avatars!");
        }
    }

    public void showMessage(final String s) {
        final TextView txt = findViewById(R.id.txtMessage);
        txt.setText(s);
    }

    /**
     * The download finishes asynchronously, and the callback decodes the returned bytes into a
     * bitmap before wrapping it for display.
     */
    public void loadAvatar(final String id) {
        repository.downloadAvatar(id, new Callback() {
            @Override
            public void onResult(Object obj) {
                final ImageView img = findViewById(R.id.imgAvatar);
                final Bitmap bytes = Helpers.decodeBitmap((byte[]) obj);
                final Resources res = getResources();
                Drawable dr;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dr = new RoundedBitmapDrawable21(res, bytes);
                } else {
                    dr = new RoundedBitmapDrawable(res, bytes);
                }
                img.setImageDrawable(dr);
                // Shows the index one-based and reads it when the download finishes, so with index
                // 0 and 40 ids the text is "Loaded : 1/40".
                showMessage("Loaded : " + (index + 1) + "/" + avatars.size());
            }
        });
    }

    /**
     * Jumps ahead without downloading; past the end it resets to -1 so that next shows the first
     * item. Example: 50 ids at index 10 gives 110, which is invalid, so the index becomes -1.
     */
    public void btnOnIncIndex100(View view) {
        index += 100;
        if (!isIndexValid()) {
            index = -1;
        }
        showMessage("Index: " + index);
    }

    public void btnOnNext(View view) {
        if (avatars == null || avatars.size() == 0) {
            return;
        }
        // The index moves before it is checked, so next on the last item leaves it equal to the
        // size, and a following prev returns to the last item.
        index++;
        if (!isIndexValid()) {
            return;
        }
        showMessage("Loading: " + index);
        loadAvatar(avatars.get(index));
    }

    public void btnOnPrev(View view) {
        if (avatars == null || avatars.size() == 0) {
            return;
        }
        // Below 0 each further press keeps lowering the index, and next has to climb back one
        // press at a time.
        index--;
        if (!isIndexValid()) {
            return;
        }
        showMessage("Loading: " + index);
        loadAvatar(avatars.get(index));
    }

    public void btnOnRemove(View view) {
        if (avatars == null || avatars.size() == 0) {
            return;
        }
        if (!isIndexValid()) {
            return;
        }
        // The delete runs only on confirmation and reads the index at click time.
        ConfirmDialog.showConfirm(this, StringResources.term_button_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repository.deleteAvatar(avatars.get(index));
            }
        });
    }

    public boolean isIndexValid() {
        return index >= 0 && avatars != null && index < avatars.size();
    }
}
