/*
 * Ends folder name editing on Enter by hiding the keyboard, clearing the field's focus and moving
 * focus to the content view. It returns true to consume Enter and lets every other key pass
 * through.
 */
package com.welrovan.appevents;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
	final LauncherActivity activity;

	SearchKeyListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			this.activity.launcher.hideKeyboard(this.activity.folderNameEdit);
			this.activity.folderNameEdit.clearFocus();
			this.activity.contentView.requestFocus();
			return true;
		}
		return false;
	}
}
