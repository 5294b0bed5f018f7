/*
 * Waits until the content view's shape matches the stored orientation, then rebuilds the layout
 * and returns the workspace to a saved page.
 */
package com.welrovan.appevents;

class OrientationCheckTask implements Runnable {
	final LauncherActivity activity;
	private final int position;

	OrientationCheckTask(LauncherActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// Reposts itself while the measured shape disagrees with metrics.portrait; a 1080x1920
		// view gives portrait true.
		boolean portrait = this.activity.contentView.getHeight() > this.activity.contentView.getWidth();
		if (this.activity.metrics.portrait != portrait) {
			this.activity.handler.post(this);
		} else {
			if (this.activity.state == 5) {
				this.activity.closeFolder(true, null);
			}
			this.activity.metrics.update();
			this.activity.updateLayout(true);
			this.activity.launcher.getWallpaper().refresh();
			this.activity.workspace.resetLayout();
			// Scrolls to the page's left edge: page 2 on a 720-pixel-wide screen lands at x =
			// 1440.
			this.activity.workspace.scrollTo(this.position * this.activity.screenWidth, 0);
			this.activity.workspace.post(new PageRestoreTask(this, position));
		}
	}
}
