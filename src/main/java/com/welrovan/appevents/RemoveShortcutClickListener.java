/*
 * Yes-button handler of the remove-shortcut dialog. It walks the workspace with
 * ShortcutRemoveMatcher, which deletes this exact shortcut instance.
 */
package com.welrovan.appevents;

import android.content.DialogInterface;

import net.norteza.ilauncher.items.ShortcutItem;

class RemoveShortcutClickListener implements android.content.DialogInterface.OnClickListener {
    private final ShortcutItem shortcut;

    final AppActionMenu owner;

    RemoveShortcutClickListener(AppActionMenu appActionMenu, ShortcutItem theShortcut) {
        owner = appActionMenu;
        shortcut = theShortcut;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.activity.workspace.visitItems(true, new ShortcutRemoveMatcher(this, shortcut));
    }
}
