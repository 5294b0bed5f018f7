/*
 * Receives a broadcast naming a component and a badge count, then walks the workspace items with a
 * BadgeCountUpdater that applies the count to matching items.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BadgeCountReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	BadgeCountReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getStringExtra("badge_count_package_name");
		String className = intent.getStringExtra("badge_count_class_name");
		// A missing count extra reads as 0.
		int count = intent.getIntExtra("badge_count", 0);
		this.activity.workspace.visitItems(true, new BadgeCountUpdater(this, packageName, className, count));
	}
}
