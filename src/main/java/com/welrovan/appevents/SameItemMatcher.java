/*
 * Visitor used by hideApp. It flags the very same item instance, compared by reference, for
 * removal, stores position -1 for it and stops the walk.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class SameItemMatcher implements ItemVisitor {
    private final AppItem item;

    final AppActionMenu owner;

    SameItemMatcher(AppActionMenu appActionMenu, AppItem theItem) {
        owner = appActionMenu;
        item = theItem;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if (appItem != item) {
            return false;
        } else {
            iconholder.removed = true;
            owner.activity.database.updatePosition(item, -1);
            return true;
        }
    }
}
