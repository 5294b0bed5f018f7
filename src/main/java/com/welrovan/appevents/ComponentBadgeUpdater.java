/*
 * Item visitor that sets a badge count on items matching a package and a class name. Unlike
 * BadgeCountUpdater, it leaves fixed badges alone and does not mark the badge as external.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ComponentBadgeUpdater implements ItemVisitor {
	final HomeController controller;
	private final String packageName;
	private final String className;
	private final int count;

	ComponentBadgeUpdater(HomeController controller, String packageName, String className,
			int count) {
		this.controller = controller;

		this.packageName = packageName;
		this.className = className;
		this.count = count;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		if (packageName.equals(item.getPackageName()) && className.equals(item.getClassName())) {
			// Disabled or fixed badges are skipped, but the item still counts as matched and
			// returns true.
			if (!controller.activity.launcher.isBadgeDisabled(item)) {
				if (!item.isBadgeFixed()) {
					item.setBadgeCount(count);
					iconHolder.badgeChanged = true;
				}
			}
			return true;
		}
		return false;
	}
}
