/*
 * Visitor that finds the shortcut by reference, deletes its database row by shortcut id, flags it
 * for removal and stops the walk.
 */
package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.items.ShortcutItem;

class ShortcutRemoveMatcher implements ItemVisitor {
    private final ShortcutItem shortcut;

    final RemoveShortcutClickListener owner;

    ShortcutRemoveMatcher(RemoveShortcutClickListener removeShortcutClickListener, ShortcutItem theShortcut) {
        owner = removeShortcutClickListener;
        shortcut = theShortcut;
    }

    @Override
    public boolean visit(AppItem appItem, IconHolder iconholder) {
        if (appItem != shortcut) {
            return false;
        } else {
            // The activity is reached through the click listener's menu owner.
            owner.owner.activity.database.deleteShortcut(shortcut.shortcutId);
            iconholder.removed = true;
            return true;
        }
    }
}
