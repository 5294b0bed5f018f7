/*
 * Renders a scaled screenshot of the wallpaper plus the content view into an RGB_565 bitmap and
 * hands it to a screenshot callback. Before drawing, it leaves edit mode, stops scrolling and
 * cancels a running intro or folder animation so that a still frame is captured. Any failure sends
 * a null screenshot instead.
 */
package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.RemoteException;

import iandroid.screenshot.ParcelableBitmap;
import iandroid.screenshot.ScreenshotCallback;

class ThumbnailRenderTask implements Runnable {
	final ThumbnailCallback owner;
	private final int width;
	private final float scale;
	private final int height;
	private final int offsetX;
	private final int offsetY;
	private final ScreenshotCallback callback;

	ThumbnailRenderTask(ThumbnailCallback owner, int width, float scale, int height, int offsetX, int offsetY, ScreenshotCallback callback) {
		this.owner = owner;
		this.width = width;
		this.scale = scale;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (this.owner.activity.workspace.isEditMode()) {
				this.owner.activity.launcher.exitEditMode(true);
			}
			this.owner.activity.workspace.stopScrolling();
			if (this.owner.activity.state == 2) {
				this.owner.activity.introAnimator.cancel(true);
			} else if ((this.owner.activity.state == 3) || (this.owner.activity.state == 4)) {
				this.owner.activity.folderAnimator.cancel(true);
			}
			Bitmap source = this.owner.activity.launcher.getWallpaperBitmap();
			// A missing wallpaper here, or a zero-sized target below, throws to the outer catch,
			// which reports null.
			if (source == null) {
				throw new Exception();
			}
			int statusBarHeight = this.owner.activity.getStatusBarHeight();
			// A width or height of -1 means the full content view, with the status bar added to
			// the height: a 720x1200 view, a 50-pixel status bar and scale 0.5 give 360x625.
			int screenWidth = (int) ((this.width == -1 ? this.owner.activity.contentView.getWidth() : this.width) * this.scale);
			int screenHeight = (int) ((this.height == -1 ? this.owner.activity.contentView.getHeight() + statusBarHeight : this.height) * this.scale);
			// The int cast truncates, so a very small scale can produce 0 here.
			if ((screenWidth == 0) || (screenHeight == 0)) {
				throw new Exception();
			}
			Bitmap screenshot = IconHelper.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(screenshot);
			// The offset is applied before scaling, so left and top are in output pixels rather
			// than source pixels.
			canvas.translate(-this.offsetX, -this.offsetY);
			canvas.scale(this.scale, this.scale, 0.0F, 0.0F);
			canvas.drawBitmap(source, 0.0F, 0.0F, null);
			// The content is drawn below the status bar area
			canvas.translate(0.0F, statusBarHeight);
			this.owner.activity.contentView.draw(canvas);
			try {
				this.callback.onScreenshot(new ParcelableBitmap(screenshot));
				// The bitmap is recycled as soon as onScreenshot returns normally.
				screenshot.recycle();
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e2) {
			try {
				this.callback.onScreenshot(null);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		}
	}
}
