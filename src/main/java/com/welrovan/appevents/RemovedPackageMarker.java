/*
 * Visitor that flags every item whose package name equals the given one for removal. It never
 * stops the walk, so every item of the removed package is flagged.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class RemovedPackageMarker implements ItemVisitor {
    final PackageReceiver owner;
    private final String packageName;

    RemovedPackageMarker(PackageReceiver receiver, String pkgName) {
        owner = receiver;
        packageName = pkgName;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconHolder) {
        if (packageName.equals(appItem.getPackageName())) {
            iconHolder.removed = true;
        }
        return false;
    }
}
