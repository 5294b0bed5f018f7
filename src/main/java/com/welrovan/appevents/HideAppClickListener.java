/*
 * Yes-button handler of the hide dialog. It ignores which dialog or button fired it and calls
 * hideApp for the item captured when the dialog was built.
 */
package com.welrovan.appevents;

import android.content.DialogInterface;

import net.norteza.ilauncher.model.AppItem;

class HideAppClickListener implements android.content.DialogInterface.OnClickListener {
    private final AppItem item;

    final AppActionMenu owner;

    HideAppClickListener(AppActionMenu appActMenu, AppItem theItem) {
        owner = appActMenu;
        item = theItem;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.hideApp(item);
    }
}
