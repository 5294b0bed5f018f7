/*
 * Runnable that scrolls the workspace to a stored page by multiplying the page index by the
 * activity's screen width, e.g. page 3 at width 720 lands on x 2160.
 */
package com.welrovan.appevents;

// 布局完成后回到原来的页面
class PageRestoreTask implements Runnable {
	final OrientationCheckTask owner;
	private final int position;

	PageRestoreTask(OrientationCheckTask owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		this.owner.activity.workspace.scrollTo(this.position * this.owner.activity.screenWidth, 0);
	}
}
