/*
 * Item visitor that applies one count to each item whose package passes the filter. It does not
 * check class names or disabled badges.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ItemCountUpdater implements ItemVisitor {
	final ShortcutChangeListener owner;
	private final PackageFilter filter;
	private final int count;

	ItemCountUpdater(ShortcutChangeListener owner, PackageFilter filter, int count) {
		this.owner = owner;
		this.filter = filter;
		this.count = count;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		// Several items from one package can all match, and each takes the same count.
		if (this.filter.matches(item.getPackageName())) {
			item.setBadgeCount(this.count);
			iconHolder.badgeChanged = true;
			return true;
		}
		return false;
	}
}
