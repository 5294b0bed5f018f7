// Stand-in for the iandroid platform library (not available here): a bitmap with an optional area of it.
package iandroid.graphics.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BitmapRegion {
	public final Bitmap bitmap;
	public final Rect region;

	public BitmapRegion(Bitmap bitmap, Rect region) {
		this.bitmap = bitmap;
		this.region = region;
	}
}
