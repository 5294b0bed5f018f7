/*
 * OK handler of the rename dialog. It stores the trimmed text as the item's title, redraws the
 * item and hides the keyboard.
 */
package com.welrovan.appevents;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.items.ShortcutItem;

class TitleEditOkListener implements android.content.DialogInterface.OnClickListener {
    private final EditText textField;
    private final AppItem item;

    final AppActionMenu owner;

    TitleEditOkListener(AppActionMenu appActionMenu, EditText editText, AppItem theItem) {
        owner = appActionMenu;
        textField = editText;
        item = theItem;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        String title = textField.getText().toString().trim();
        // Empty or whitespace-only input becomes null.
        if (title.length() == 0) {
            title = null;
        }
        if (item instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) item;
            // A blank title for a shortcut returns early, so nothing is stored and the item is not
            // changed.
            if (title == null) {
                return;
            }
            owner.activity.database.setShortcutTitle(shortcutItem.shortcutId, title);
        } else {
            // Apps are stored by package and class with -1 as the cache flag. A null title is
            // passed on to both saveTitle and setTitle.
            owner.activity.database.saveTitle(item.getPackageName(), item.getClassName(), title, -1);
        }
        item.setTitle(title);
        owner.activity.workspace.refreshItem(item);
        ((InputMethodManager) (owner.activity.getSystemService("input_method"))).hideSoftInputFromWindow(
                textField.getWindowToken(), 0);
    }
}
