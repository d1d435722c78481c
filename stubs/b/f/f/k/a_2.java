// Stand-in for androidx core's rounded bitmap drawable (obfuscated name, from Lollipop on): draws the bitmap.
package b.f.f.k;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class a_2 extends c_2 {
	public a_2(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
