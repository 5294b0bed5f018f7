/*
 * Visitor behind ExternalAppsReceiver.hasPackage. It finds non-shortcut items matching one
 * package, revives any that are marked unavailable, and reports the match through the shared
 * one-element array.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.items.ShortcutItem;

class ExternalPackageChecker implements ItemVisitor {
    private final String packageName;
    private final Boolean[] found;

    final ExternalAppsReceiver owner;

    ExternalPackageChecker(ExternalAppsReceiver receiver, String name, Boolean result[]) {
        owner = receiver;
        packageName = name;
        found = result;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if ((appItem instanceof ShortcutItem) || !appItem.matches(packageName, null)) {
            return false;
        }
        // A revived item gets its icon back, is redrawn and saved, and is flagged changed.
        if (appItem.unavailable) {
            appItem.unavailable = false;
            appItem.restoreIcon();
            owner.activity.workspace.getItemRenderer().refresh(appItem, true);
            owner.activity.database.saveItem(appItem);
            iconholder.changed = true;
        }
        found[0] = true;
        // It returns false even on a match, so every item of the package is visited.
        return false;
    }
}
