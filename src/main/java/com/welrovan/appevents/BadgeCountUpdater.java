/*
 * Item visitor that sets an external badge count on items whose package and class both match the
 * values taken from the broadcast.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class BadgeCountUpdater implements ItemVisitor {
	final BadgeCountReceiver owner;
	private final String packageName;
	private final String className;
	private final int count;

	BadgeCountUpdater(BadgeCountReceiver owner, String packageName, String className, int count) {
		this.owner = owner;
		this.packageName = packageName;
		this.className = className;
		this.count = count;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		// equals is called on the stored names, so both must be non-null when this visitor is
		// built.
		if (this.packageName.equals(item.getPackageName()) && this.className.equals(item.getClassName())) {
			// A matching item with badges disabled is left unchanged, but it still returns true as
			// a match.
			if (!this.owner.activity.launcher.isBadgeDisabled(item)) {
				item.setBadgeCount(this.count);
				item.setExternalBadge(true);
				iconHolder.badgeChanged = true;
			}
			return true;
		}
		return false;
	}
}
