/*
 * Runs a callback once, after the next layout of the window's decor view.
 */
package com.welrovan.appevents;

import android.view.ViewTreeObserver;

class OneShotDecorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LauncherActivity activity;
	private final Runnable callback;

	OneShotDecorLayoutListener(LauncherActivity activity, Runnable callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		// Unregisters itself before running the callback, so a callback that causes another layout
		// does not run a second time.
		this.activity.getWindow().getDecorView().getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		this.callback.run();
	}
}
