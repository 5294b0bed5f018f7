/*
 * When a count source reports a new count, applies it to each workspace item that passes the
 * launcher's package filter, whichever source id sent it.
 */
package com.welrovan.appevents;

import iandroid.system.counter.CountListener;
import iandroid.system.counter.CountSource;

class ShortcutChangeListener implements CountListener {
	final LauncherActivity activity;

	ShortcutChangeListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(CountSource id, int count) {
		PackageFilter filter = this.activity.launcher.getPackageFilter();
		this.activity.workspace.visitItems(true, new ItemCountUpdater(this, filter, count));
	}
}
