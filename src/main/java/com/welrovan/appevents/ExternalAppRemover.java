/*
 * Workspace visitor that deletes the database records of each package whose item is still marked
 * unavailable. It never stops the walk and never changes the item.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ExternalAppRemover implements ItemVisitor {
    final ExternalAppsReceiver owner;

    ExternalAppRemover(ExternalAppsReceiver receiver) {
        owner = receiver;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if (appItem.unavailable) {
            owner.activity.database.removePackage(appItem.getPackageName());
        }
        return false;
    }
}
