/*
 * Orders app items alphabetically by title; it is a raw Comparator, so compare casts both
 * arguments to AppItem.
 */
package com.welrovan.appevents;

import java.util.Comparator;

import net.norteza.ilauncher.model.AppItem;

class AppNameComparator implements Comparator {
	final ActivityAppManagement activity;

	AppNameComparator(ActivityAppManagement activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((AppItem) lhs, (AppItem) rhs);
	}

	/**
	 * A null item or a null title on either side gives 0 (equal). Otherwise String.compareTo is
	 * used, which is case-sensitive, so "Zebra" sorts before "apple".
	 */
	public int compareNames(AppItem leftApp, AppItem rightApp) {
		if ((leftApp == null) || (rightApp == null))
			return 0;
		String leftName = leftApp.getTitle();
		String rightName = rightApp.getTitle();
		if ((leftName != null) && (rightName != null))
			return leftName.compareTo(rightName);
		return 0;
	}
}
