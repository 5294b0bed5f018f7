/*
 * Forwards each page state change to the activity's updatePageState and ignores the playTransition
 * flag.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.paging.PageStateListener;

class PagingStateListener implements PageStateListener {
	final LauncherActivity activity;

	PagingStateListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean playTransition) {
		this.activity.updatePageState();
	}
}
