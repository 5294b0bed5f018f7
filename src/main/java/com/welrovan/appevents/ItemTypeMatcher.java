/*
 * Visitor that stops at the first item in the given category and puts that item's category
 * position in the holder's result. If nothing matches, the result is left alone.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

class ItemTypeMatcher implements ItemVisitor {

    private final int type;

    final AppModel owner;

    ItemTypeMatcher(AppModel appModel, int category) {
        owner = appModel;
        type = category;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        boolean flag = false;
        if (appItem.category == type) {
            iconholder.result = appItem.getCategoryPosition();
            flag = true;
        }
        return flag;
    }
}
