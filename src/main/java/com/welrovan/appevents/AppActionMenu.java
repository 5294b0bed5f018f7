/*
 * Provides the long-press actions for launcher items. showItemMenu lists only the options that
 * apply to an item and sends the choice to AppActionListener, which calls back into this class.
 * Confirmation and rename dialogs attach small listener objects that hold this menu and make the
 * change through the activity's workspace and database when the user confirms. Icon and title
 * overrides are stored by package and class name.
 */
package com.welrovan.appevents;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;

import com.golauncher.ip.R;

import iandroid.dialog.BaseDialog;
import iandroid.dialog.ListDialog;
import iandroid.widget.TextInputs;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.items.ShortcutItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.model.WidgetItem;

import java.util.LinkedHashMap;

public class AppActionMenu {
    final LauncherActivity activity;

    public AppActionMenu(LauncherActivity launcher) {
        activity = launcher;
    }

    public void showHideDialog(AppItem appItem) {
        // Only the yes button has a listener, HideAppClickListener, which calls hideApp for this
        // item; no just closes the dialog.
        activity.beforeHideDialog();
        BaseDialog baseDialog = new BaseDialog(activity);
        baseDialog.setTitle(appItem.getTitle());
        baseDialog.setMessage(R.string.message_want_to_hide);
        baseDialog.setPositiveButton(android.R.string.yes, new HideAppClickListener(this, appItem));
        baseDialog.setNegativeButton(android.R.string.no, null);
        baseDialog.show();
    }

    public void hideApp(AppItem appItem) {
        // SameItemMatcher compares by reference, flags the match for removal, writes position -1
        // for it and stops the walk.
        activity.workspace.visitItems(true, new SameItemMatcher(this, appItem));
    }

    // 删除
    public void uninstallApp(AppItem appItem) {
        // Marks that an outside screen is being launched, then opens the system uninstall screen
        // with a package:<name> data URI.
        activity.externalActivityLaunched = true;
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + appItem.getPackageName()));
        activity.startActivity(intent);
    }

    public void removeWidget(WidgetItem widget) {
        // The widget leaves the launcher view first, then its stored row is deleted by widget id
        // through deleteShortcut.
        activity.launcher.removeItem(widget);
        activity.database.deleteShortcut(widget.id);
    }

    public void showRemoveShortcutDialog(ShortcutItem shortcut) {
        activity.beforeEditDialog();
        BaseDialog baseDialog = new BaseDialog(activity);
        baseDialog.setTitle(shortcut.getTitle());
        baseDialog.setMessage(R.string.message_confirm_remove_shortcut);
        baseDialog.setPositiveButton(android.R.string.yes, new RemoveShortcutClickListener(this, shortcut));
        baseDialog.setNegativeButton(android.R.string.no, null);
        baseDialog.show();
    }

    public void showItemMenu(AppItem appItem) {
        boolean bIconOverride;
        boolean bTitleOverride;
        String packageName = appItem.getPackageName();
        String className = appItem.getClassName();

        // 快捷方式不检查自定义图标
        if  (!(appItem instanceof ShortcutItem)) {
            // Shortcuts skip the custom-icon lookup and count as not overridden, so only a custom
            // title can offer them the reset option.
            bIconOverride = activity.database.hasCustomIcon(packageName, className);
        } else {
            bIconOverride = false;
        }
        bTitleOverride = activity.database.hasCustomTitle(packageName, className);

        // Map order is display order. Keys 0 and 1 are always present, keys 2 to 4 only when they
        // apply, and each key matches a case in AppActionListener.
        LinkedHashMap<Integer, String> options = new LinkedHashMap<Integer, String>();
        options.put(0, activity.getString(R.string.change_icon));
        options.put(1, activity.getString(R.string.change_title));

        // 非快捷方式，可设定应用分类
        if (!(appItem instanceof ShortcutItem) && appItem.category != 6)
            options.put(2, activity.getString(R.string.set_app_type));
        if (bIconOverride || bTitleOverride)
            options.put(3, activity.getString(R.string.unset_icon));

        // 可以隐藏
        if (!(appItem instanceof ShortcutItem) && !(appItem instanceof Folder)
                && appItem.category != 6)
            options.put(4, activity.getString(R.string.hide_app));
        ListDialog listDialog = new ListDialog(activity);
        listDialog.setTitle(appItem.getTitle());
        listDialog.setItems(options);
        listDialog.setOnItemSelectedListener(new AppActionListener(this, appItem));
        listDialog.show();
    }

    final void openIconChanger(AppItem appItem) {
        activity.externalActivityLaunched = true;
        // The item is registered with the Application object, and the returned value goes in the
        // "app" extra alongside mode 1.
        Intent intent = new Intent(activity, IconChangerActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("app", ((Application) activity.getApplication()).registerItem(appItem));
        activity.startActivity(intent);
    }

    final void resetIcon(AppItem appItem) {
        // Null is stored as the custom icon; the workspace then reloads the icon and redraws the
        // item so the change shows at once.
        activity.database.setCustomIcon(appItem.getPackageName(), appItem.getClassName(), null);
        activity.workspace.reloadIcon(appItem);
        activity.workspace.refreshItem(appItem);
    }

    final void showRenameDialog(AppItem appItem) {
        activity.beforeEditDialog();
        String title = appItem.getTitle();
        EditText editTextView = TextInputs.create(activity);
        editTextView.setText(title);
        // The cursor goes after the last character. OK is handled by TitleEditOkListener, and
        // cancel only hides the keyboard.
        editTextView.setSelection(title.length());
        editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        BaseDialog baseDialog = new BaseDialog(activity);
        baseDialog.setTitle(activity.getString(R.string.change_title));
        baseDialog.setInputView(editTextView);
        baseDialog.setPositiveButton(android.R.string.ok, new TitleEditOkListener(this, editTextView, appItem));
        baseDialog.setNegativeButton(android.R.string.cancel, new KeyboardHideCancelListener(this, editTextView));
        baseDialog.show();
    }
}
