// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawable21, the rounded bitmap
// drawable from Lollipop on: draws the bitmap.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class RoundedBitmapDrawable21 extends RoundedBitmapDrawable {
	public RoundedBitmapDrawable21(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
