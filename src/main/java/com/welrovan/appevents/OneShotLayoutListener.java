/*
 * Runs an action once, after the dock's next global layout.
 */
package com.welrovan.appevents;

import android.view.ViewTreeObserver;

class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LauncherActivity activity;
	private final Runnable action;

	OneShotLayoutListener(LauncherActivity activity, Runnable action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onGlobalLayout() {
		// Must be registered on the dock's tree observer, since that is the one it removes itself
		// from. Removal comes before the action so it fires only once.
		this.activity.dock.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.action.run();
	}
}
