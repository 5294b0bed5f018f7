/*
 * Item visitor that marks each pending item's package as updated in the database and flags a state
 * change. It always returns false, so it never reports a match.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ItemPendingFilter implements ItemVisitor {
	final DelayedDialogTask owner;

	ItemPendingFilter(DelayedDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean visit(AppItem item, IconHolder iconHolder) {
		if (item.pendingUpdate) {
			this.owner.activity.database.markUpdated(item.getPackageName());
			iconHolder.stateChanged = true;
		}
		return false;
	}
}
