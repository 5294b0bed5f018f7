/*
 * Deferred task that, unless the activity is finishing, walks the workspace items with
 * ItemPendingFilter to mark their pending updates.
 */
package com.welrovan.appevents;

class DelayedDialogTask implements Runnable {
	final LauncherActivity activity;

	DelayedDialogTask(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.isFinishing())
			return;
		this.activity.workspace.visitItems(true, new ItemPendingFilter(this));
	}
}
