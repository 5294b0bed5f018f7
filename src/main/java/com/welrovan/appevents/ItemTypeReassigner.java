/*
 * Visitor that moves every item into the category the categorizer now assigns it, sharing one
 * category-to-position map across the whole walk.
 */
package com.welrovan.appevents;

import android.util.SparseIntArray;

import net.norteza.ilauncher.model.AppItem;

class ItemTypeReassigner implements ItemVisitor {
    private final SparseIntArray itemTypes;

    final AppModel owner;

    ItemTypeReassigner(AppModel appModel, SparseIntArray positions) {
        owner = appModel;
        itemTypes = positions;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        int category = owner.categorizer.categoryOf(appItem);
        if (appItem.category != category) {
            int position;
            // Before the move, an item with a nonzero old category records its old position under
            // that category, so a later item entering that category can reuse the slot.
            if (appItem.category != 0) {
                itemTypes.put(appItem.category, appItem.getCategoryPosition());
            }

            AppItem replacement = null;
            // A known slot is reused, otherwise owner.nextPosition supplies one. For example, an
            // item leaving category 3 at position 5 lets the next item that enters category 3 take
            // position 5.
            position = itemTypes.get(category, -1);
            if (position < 0) {
                position = owner.nextPosition(category);
            }

            replacement = owner.categorizer.createItem(category, appItem.getPackageName(), appItem.getClassName(), owner.appStore);

            if (replacement != null) {
                appItem.copyTo(replacement);
            }

            if (replacement != null)
                appItem = replacement;
            appItem.category = category;
            appItem.setCategoryPosition(position);
            appItem.categoryInfo = owner.categorizer.describe(appItem);
            // A new object reaches the workspace as the holder's replacement; otherwise the item
            // was updated in place and is flagged changed.
            if (replacement != null) {
                iconholder.replacement = replacement;
            } else {
                iconholder.changed = true;
            }
        }
        return false;
    }
}
