package com.welrovan.appevents;

class PageScrollDoneTask implements Runnable {
	final PageScrollTask owner;

	PageScrollDoneTask(PageScrollTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.introAnimator.finish();
		this.owner.activity.workspace.enableScrolling();
		this.owner.activity.homeView.setVisibility(0);
		this.owner.activity.state = 0;
	}
}
