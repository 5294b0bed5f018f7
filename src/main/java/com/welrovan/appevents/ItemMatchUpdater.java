/*
 * Visitor that finds the item equal to a given one, flags it changed and stops the walk.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.items.PlaceholderAppItem;

class ItemMatchUpdater implements ItemVisitor {
    private final AppItem item;

    final AppModel owner;

    ItemMatchUpdater(AppModel appModel, AppItem theItem) {
        owner = appModel;
        item = theItem;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if (item.equals(appItem)) {
            // 分类为10时，根据应用是否存在切换条目的类型
            if (appItem.category == 10) {
                boolean installed = owner.appStore.containsApp(appItem.getPackageName(), appItem.getClassName());
                // An installed app still shown as a placeholder is swapped for a plain AppItem. An
                // uninstalled app shown as a plain item is swapped for a placeholder. In both
                // cases copyTo carries the item's data into the replacement.
                if ((appItem instanceof PlaceholderAppItem) && installed) {
                    iconholder.replacement = new AppItem();
                    appItem.copyTo(iconholder.replacement);
                } else if (!(appItem instanceof PlaceholderAppItem) && !installed) {
                    // The placeholder is built with the inverse of the config's placeholder
                    // setting.
                    iconholder.replacement = new PlaceholderAppItem(!owner.config.isPlaceholderEnabled());
                    appItem.copyTo(iconholder.replacement);
                }
            }
            iconholder.changed = true;
            return true;
        } else {
            return false;
        }
    }
}
