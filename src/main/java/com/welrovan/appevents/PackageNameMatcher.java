/*
 * Visitor for a changed package. It swaps the first item matching a package and class name for a
 * freshly built item, then stops the walk.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class PackageNameMatcher implements ItemVisitor {
    private final String packageName;
    private final String className;
    private final AppItem appItem;

    final PackageReceiver owner;

    PackageNameMatcher(PackageReceiver receiver, String pkgName, String cName, AppItem info) {
        owner = receiver;
        packageName = pkgName;
        className = cName;
        appItem = info;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconHolder) {
        if (!appItem.matches(this.packageName, this.className)) {
            return false;
        }
        // 替换的条目沿用原来的记录和用户的设置
        this.appItem.id = appItem.id;
        this.appItem.customTitle = appItem.customTitle;
        this.appItem.customIcon = appItem.customIcon;
        this.appItem.category = appItem.category;
        // The holder's replacement puts the new item into the workspace in place of the matched
        // one.
        iconHolder.replacement = this.appItem;
        // The new icon and title are also stored in the database under package and class, with the
        // new item's cache flag.
        this.owner.activity.database.saveIcon(this.packageName, this.className, this.appItem.getIcon(), this.appItem.cacheFlag);
        this.owner.activity.database.saveTitle(this.packageName, this.className, this.appItem.getTitle(), this.appItem.cacheFlag);
        return true;
    }
}
