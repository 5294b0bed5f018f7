/*
 * Receives a loaded bitmap with its padding and a flag asking to reset that padding.
 */
package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface ImageCallback {
	void onImageLoaded(Bitmap bitmap, Rect padding, boolean resetPadding);
}
