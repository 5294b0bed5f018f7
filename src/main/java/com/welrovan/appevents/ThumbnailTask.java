/*
 * Builds a small icon thumbnail for a package and class and hands it to a remote callback. run
 * loads the icon through the service, scales it to a 20 dp square, wraps it in a ThumbnailImage
 * and delivers it. A null package, a missing icon or a thrown error each deliver null instead.
 */
package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import iandroid.remote.ThumbnailCallback;
import iandroid.remote.ThumbnailImage;

class ThumbnailTask implements Runnable {

	final ThumbnailRequestHandler outer;
	private final ThumbnailCallback callback;
	private final String packageName;
	private final String className;

	ThumbnailTask(ThumbnailRequestHandler outer, ThumbnailCallback callback, String packageName, String className) {
		this.outer = outer;
		this.callback = callback;

		this.packageName = packageName;
		this.className = className;
	}

	@Override
	public void run() {

		ThumbnailImage result;

		try {

			if (packageName == null) {

				try {
					callback.onThumbnail(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return;

			}

			// Get display metrics
			DisplayMetrics metrics = outer.service.getResources().getDisplayMetrics();

			// Calculate new bitmap size
			int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, metrics);
			// At a display density of 2.0, 20 dp becomes a 40 by 40 pixel bitmap.
			int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, metrics);

			// Get the source bitmap
			Bitmap bitmap = outer.service.loadIcon(packageName, className);

			if (bitmap == null) {

				try {
					callback.onThumbnail(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return;

			}

			// Resize it
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

			// Set result
			result = new ThumbnailImage(bitmap);

		} catch (Throwable t) {
			try {
				callback.onThumbnail(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The requester is sent null before the error is rethrown to the handler.
			throw t;
		}

		try {
			// Exceptions from the callback are only logged, so a failing receiver cannot escape
			// run.
			callback.onThumbnail(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
