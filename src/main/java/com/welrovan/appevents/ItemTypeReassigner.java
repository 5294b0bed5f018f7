package com.welrovan.appevents;

import android.util.SparseIntArray;

import net.norteza.ilauncher.model.AppItem;

class ItemTypeReassigner implements ItemVisitor {
    private final SparseIntArray itemTypes;

    final AppModel owner;

    ItemTypeReassigner(AppModel appModel, SparseIntArray sparseintarray) {
        owner = appModel;
        itemTypes = sparseintarray;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        int i = owner.categorizer.categoryOf(appItem);
        if (appItem.category != i) {
            int i1;
            if (appItem.category != 0) {
                itemTypes.put(appItem.category, appItem.getCategoryPosition());
            }

            AppItem appItem1 = null;
            i1 = itemTypes.get(i, -1);
            if (i1 < 0) {
                i1 = owner.nextPosition(i);
            }

            appItem1 = owner.categorizer.createItem(i, appItem.getPackageName(), appItem.getClassName(), owner.appStore);

            if (appItem1 != null) {
                appItem.copyTo(appItem1);
            }

            if (appItem1 != null)
                appItem = appItem1;
            appItem.category = i;
            appItem.setCategoryPosition(i1);
            appItem.categoryInfo = owner.categorizer.describe(appItem);
            if (appItem1 != null) {
                iconholder.replacement = appItem1;
            } else {
                iconholder.changed = true;
            }
        }
        return false;
    }
}
