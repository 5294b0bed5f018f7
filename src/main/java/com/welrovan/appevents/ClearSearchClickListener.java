/*
 * Clears the folder name field, focuses it and shows the keyboard so a new name can be typed at
 * once.
 */
package com.welrovan.appevents;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final LauncherActivity activity;

	ClearSearchClickListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.folderNameEdit.setText("");
		this.activity.folderNameEdit.requestFocus();
		this.activity.launcher.showKeyboard(this.activity.folderNameEdit);
	}
}
