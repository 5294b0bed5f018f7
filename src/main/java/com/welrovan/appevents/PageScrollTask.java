/*
 * Starts the intro animation on the current page once the window has settled, retrying until it
 * has.
 */
package com.welrovan.appevents;

import android.view.WindowManager;

import net.norteza.ilauncher.paging.PagedView;

class PageScrollTask implements Runnable {
	final LauncherActivity activity;

	PageScrollTask(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.isFinishing())
			return;
		// Reposts itself until the dock is laid out at the full screen width.
		if (this.activity.dock.getWidth() != this.activity.screenWidth) {
			this.activity.handler.post(this);
			return;
		}
		// Fullscreen while a status bar offset is still reported: retry after the decor layout
		if ((this.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
				&& this.activity.getStatusBarHeight() != 0) {
			this.activity.runAfterDecorLayout(this);
		} else {
			int position = this.activity.getCurrentPage();
			PagedView page = this.activity.getPage(position);
			// With no page at the current position the intro is skipped, so PageScrollDoneTask
			// never runs and the state is left unchanged.
			if (page != null) {
				Runnable doneTask = new PageScrollDoneTask(this);
				// The setting is only passed as a flag; the done task is handed over whether or
				// not animation is enabled.
				boolean useAnimation = this.activity.launcher.getSettings().isIntroAnimationEnabled();
				this.activity.introAnimator.start(page, this.activity.dock, this.activity.dockBackground, useAnimation, doneTask);
			}
		}
	}
}
