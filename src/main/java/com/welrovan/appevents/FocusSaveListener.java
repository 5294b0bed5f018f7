/*
 * Saves the folder name when the name field loses focus by renaming the folder now shown in the
 * panel. With no folder in the panel, nothing is saved.
 */
package com.welrovan.appevents;

import android.view.View;

import net.norteza.ilauncher.model.Folder;

class FocusSaveListener implements View.OnFocusChangeListener {
	final LauncherActivity activity;

	FocusSaveListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			Folder item = this.activity.folderPanel.getFolder();
			if (item != null)
				this.activity.launcher.renameFolder(item, this.activity.folderNameEdit.getText().toString());
		}
	}
}
