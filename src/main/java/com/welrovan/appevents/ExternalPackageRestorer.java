/*
 * Visitor that marks each still-available item of one package unavailable, lays a disabled effect
 * over its current icon and flags it changed. Items already unavailable are skipped, and the walk
 * is never stopped.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ExternalPackageRestorer implements ItemVisitor {
    final ExternalAppsReceiver owner;
    private final String packageName;

    ExternalPackageRestorer(ExternalAppsReceiver receiver, String name) {
        owner = receiver;
        packageName = name;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if (appItem.unavailable || !appItem.matches(packageName, null)) {
            return false;
        }
        appItem.unavailable = true;
        appItem.setEffect(IconHelper.disabledEffect(appItem.getIcon()));
        iconholder.changed = true;
        return false;
    }
}
