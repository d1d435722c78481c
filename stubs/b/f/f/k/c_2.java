// Stand-in for androidx core's rounded bitmap drawable (obfuscated name, before Lollipop): draws the bitmap.
package b.f.f.k;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class c_2 extends BitmapDrawable {
	public c_2(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
