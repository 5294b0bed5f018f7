/*
 * Serves screenshot requests by queueing a ThumbnailRenderTask at the front of the activity's
 * handler queue, so rendering runs on that handler's thread ahead of messages already waiting.
 */
package com.welrovan.appevents;

import iandroid.screenshot.ScreenshotCallback;
import iandroid.screenshot.ScreenshotProvider;

class ThumbnailCallback extends ScreenshotProvider {
	final LauncherActivity activity;

	ThumbnailCallback(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestScreenshot(int left, int top, int width, int height, float scale, ScreenshotCallback callback) {
		this.activity.handler.postAtFrontOfQueue(new ThumbnailRenderTask(this, width, scale, height, left, top, callback));
	}
}
