/*
 * On its broadcast, records that the screen is off. If the activity is not paused, it also hides
 * the home view with INVISIBLE, which keeps the view's layout space.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ResumeReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	ResumeReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.screenOff = true;
		if (!this.activity.paused)
			this.activity.homeView.setVisibility(View.INVISIBLE);
	}
}
