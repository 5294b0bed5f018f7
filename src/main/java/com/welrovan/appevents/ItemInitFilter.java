/*
 * Item visitor that gives category-3 items a default icon at the launcher's icon size when the
 * database has no entry for their package and class. Every other item is left untouched and
 * returns false.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ItemInitFilter implements ItemVisitor {
	final LauncherActivity activity;

	ItemInitFilter(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		if (item.category == 3) {
			if (!this.activity.database.containsApp(item.getPackageName(), item.getClassName())) {
				item.setIcon(this.activity.launcher.getIconFactory().getDefaultIcon(this.activity.launcher.getIconSize()));
				iconHolder.iconChanged = true;
				return true;
			}
		}
		return false;
	}
}
