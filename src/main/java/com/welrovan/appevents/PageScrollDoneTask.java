/*
 * Completion step for the intro animation: finishes it, re-enables workspace scrolling, shows the
 * home view and sets state 0.
 */
package com.welrovan.appevents;

import android.view.View;

class PageScrollDoneTask implements Runnable {
	final PageScrollTask owner;

	PageScrollDoneTask(PageScrollTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.introAnimator.finish();
		this.owner.activity.workspace.enableScrolling();
		this.owner.activity.homeView.setVisibility(View.VISIBLE);
		this.owner.activity.state = 0;
	}
}
