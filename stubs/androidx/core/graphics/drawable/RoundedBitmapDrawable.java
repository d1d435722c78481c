// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawable, which the app makes
// itself before Lollipop: draws the bitmap.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RoundedBitmapDrawable extends BitmapDrawable {
	public RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
