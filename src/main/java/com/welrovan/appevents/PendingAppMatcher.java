/*
 * Visitor that puts a newly bound app back into its stored folder. The folder whose id matches the
 * location gets the item at the given page and cell; that page is relaid out and the item saved.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;

class PendingAppMatcher implements ItemVisitor {
    private final int screenIndex;
    private final int cellIndex;
    private final AppItem appItem;

    final PackageReceiver owner;
    private final ItemLocation slot;

    PendingAppMatcher(PackageReceiver receiver, ItemLocation location, int screen, int cell, AppItem info) {
        owner = receiver;
        slot = location;
        screenIndex = screen;
        cellIndex = cell;
        appItem = info;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconHolder) {
        if (appItem instanceof Folder) {
            Folder folderItem = (Folder) appItem;
            if (folderItem.folderId == this.slot.folderId) {
                folderItem.addItem(this.screenIndex, this.cellIndex, this.appItem);
                folderItem.getPage(this.screenIndex).relayout();
                this.owner.activity.database.saveItem(this.appItem);
                iconHolder.changed = true;
                // Setting result to true tells the caller the item was placed; if no folder
                // matches, result stays unset and the walk runs to the end.
                iconHolder.result = true;
                return true;
            }
        }
        return false;
    }
}
