/*
 * Adds a shortcut built from a broadcast intent to a free workspace slot and shows a short toast
 * with its name.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.golauncher.ip.R;

class ShortcutCreatedReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	ShortcutCreatedReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing happens while shortcut install is turned off in the settings.
		if (!this.activity.launcher.getSettings().isShortcutInstallEnabled()) {
			return;
		}
		// Broadcasts arriving within 3 seconds of the last resume are dropped: resumeTime 10000 ms
		// and now 12500 ms gives 2500 < 3000, so nothing is added.
		if (SystemClock.elapsedRealtime() - this.activity.resumeTime < 3000L) {
			return;
		}
		ShortcutInfo shortcut = ShortcutInfo.fromIntent(intent, this.activity.launcher.getIconFactory());
		// An intent that ShortcutInfo cannot turn into a shortcut is ignored.
		if (shortcut == null) {
			return;
		}
		this.activity.workspace.addToFreeSlot(this.activity.database.createShortcut(shortcut.name, shortcut.intent, shortcut.icon));
		Toast.makeText(
				this.activity,
				String.format(this.activity.getString(R.string.message_shortcut_created),
						shortcut.name), Toast.LENGTH_SHORT).show();
	}
}
