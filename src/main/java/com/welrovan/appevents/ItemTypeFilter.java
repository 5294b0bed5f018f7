/*
 * Item visitor that sets one badge count on each item of the given category. It flags an icon
 * change rather than a badge change, unlike the other badge visitors.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ItemTypeFilter implements ItemVisitor {
	final LauncherActivity activity;
	private final int type;
	private final int count;

	ItemTypeFilter(LauncherActivity activity, int type, int count) {
		this.activity = activity;
		this.type = type;
		this.count = count;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		if (item.category != this.type) {
			return false;
		}
		item.setBadgeCount(this.count);
		iconHolder.iconChanged = true;
		return true;
	}
}
