/*
 * Hides the home view and sets state 6. Before that, it finishes the intro animation in state 2 or
 * closes the folder in state 5.
 */
package com.welrovan.appevents;

import android.view.View;

class HideOverlayTask implements Runnable {
	final LauncherActivity activity;

	HideOverlayTask(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.state == 2) {
			this.activity.introAnimator.finish();
		} else if (this.activity.state == 5) {
			this.activity.closeFolder(true, null);
		}
		this.activity.state = 6;
		this.activity.homeView.setVisibility(View.GONE);
	}
}
