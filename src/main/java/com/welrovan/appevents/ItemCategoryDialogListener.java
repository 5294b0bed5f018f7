/*
 * Handles a choice in a category dialog: the chosen option's value becomes the item's new
 * category.
 */
package com.welrovan.appevents;

import android.content.DialogInterface;

import net.norteza.ilauncher.dialog.OptionAdapter;
import net.norteza.ilauncher.model.AppItem;

class ItemCategoryDialogListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	private final OptionAdapter list;
	private final AppItem item;

	ItemCategoryDialogListener(LauncherActivity activity, OptionAdapter list, AppItem item) {
		this.activity = activity;
		this.list = list;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int type = this.list.getItem(which).getValue();
		// Picking the item's current category does nothing. Otherwise the item is removed first
		// and then moved to the new category.
		if (this.item.category != type) {
			this.activity.launcher.removeItem(this.item);
			this.activity.launcher.moveItem(this.item, type);
		}
	}
}
