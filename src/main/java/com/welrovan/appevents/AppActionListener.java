/*
 * Turns the index picked in the item action list into the matching AppActionMenu operation for the
 * one item captured at construction.
 */
package com.welrovan.appevents;

import iandroid.dialog.OnItemSelectedListener;

import net.norteza.ilauncher.model.AppItem;

class AppActionListener implements OnItemSelectedListener {

    private final AppItem item;

    final AppActionMenu owner;

    AppActionListener(AppActionMenu appActionMenu, AppItem theItem) {
        owner = appActionMenu;
        item = theItem;
    }

    @Override
    public void onItemSelected(int i) {
        // The cases use the same numbers as the keys showItemMenu puts in its option map: 0 change
        // icon, 1 rename, 2 set type, 3 reset icon, 4 hide. Other values do nothing.
        switch (i) {
            case 3:
                owner.resetIcon(item);
                break;
            case 0:
                owner.openIconChanger(item);
                break;
            case 1:
                owner.showRenameDialog(item);
                break;
            case 4:
                owner.showHideDialog(item);
                break;
            case 2:
                owner.activity.showAppTypeDialog(item);
                break;
            default:
                break;
        }
    }
}
