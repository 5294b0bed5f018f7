/*
 * On its broadcast, if the activity is not paused, returns the launcher to state 0 and shows home,
 * using the unlock animation when that setting is enabled.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ScreenRefreshReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	ScreenRefreshReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.activity.paused)
			return;
		// State 6 is reset to 0 directly. For state 5 the folder is closed, and the check below
		// sees whatever state closeFolder left.
		if (this.activity.state == 6) {
			this.activity.state = 0;
		} else if (this.activity.state == 5) {
			this.activity.closeFolder(true, null);
		}
		if (this.activity.state == 0) {
			if (this.activity.launcher.getSettings().isUnlockAnimationEnabled()) {
				this.activity.playUnlockAnimation(true);
			} else if (this.activity.homeView.getVisibility() != View.VISIBLE) {
				this.activity.showHome();
			}
		}
	}
}
