/*
 * Keeps the workspace in step with package installs, removals and changes. A removed package loses
 * its database rows and items. An added package gets an item for each unstored launcher activity,
 * placed at its stored location when possible and otherwise in a free slot. A changed package has
 * matching items replaced. Broadcasts that arrive while the load task exists are queued until
 * flushPendingEvents.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.paging.PagedView;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class PackageReceiver extends BroadcastReceiver {
    final LauncherActivity activity;

    // 加载任务运行期间收到的事件，稍后处理
    private Vector<PackageEvent> pendingEvents = new Vector<PackageEvent>();

    PackageReceiver(LauncherActivity launcher) {
        activity = launcher;
    }

    final void bindPackage(String packageName, boolean changed) {
        PackageManager packageManager = activity.getPackageManager();
        // Only MAIN/LAUNCHER activities of this package are queried, so a package with no
        // launchable activity adds nothing.
        Intent launcherIntentForPackage = new Intent("android.intent.action.MAIN");
        launcherIntentForPackage.setPackage(packageName);
        launcherIntentForPackage.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> resolveInfosForPackage = packageManager.queryIntentActivities(
                launcherIntentForPackage, 0);
        // For a changed package, each activity's new item replaces its match through
        // PackageNameMatcher, and the method returns before the add logic.
        if (changed) {
            Iterator<ResolveInfo> iterator = resolveInfosForPackage.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }
                ResolveInfo resolveInfo = iterator.next();
                AppItem appItem = activity.createAppItem(resolveInfo, packageManager, true);
                if (activity.workspace.isEditMode()) {
                    appItem.setEffect(EditEffect.create(activity.iconSource));
                }
                activity.workspace.visitItems(true, new PackageNameMatcher(this, packageName, appItem.getClassName(), appItem));
            }
        }
        long now = SystemClock.elapsedRealtime();
        activity.lastPackageAddedTime = now;
        boolean pendingItemLocated;
        // 跳过已存在的应用，判断依据为包名加上Activity名称
        for (ResolveInfo resolveInfo : resolveInfosForPackage) {
            // Activities already stored are skipped. For example, if a package has activities A
            // and B and only A is stored, only B is added.
            boolean havePackage = activity.database.containsApp(packageName, resolveInfo.activityInfo.name);
            if (!havePackage) {
                AppItem info = activity.createAppItem(resolveInfo, packageManager, true);
                if (activity.workspace.isEditMode()) {
                    info.setEffect(EditEffect.create(activity.iconSource));
                }
                // 在数据库中查找制定的item，已有屏幕位置信息
                ItemLocation itemLocation = activity.database.findLocation(info);
                pendingItemLocated = false;
                // A negative stored position counts as no location; otherwise GridMath splits it
                // into a page and a cell.
                if (itemLocation != null && itemLocation.position >= 0) {
                    int screen = GridMath.pageOf(itemLocation.position);
                    int cell = GridMath.cellOf(itemLocation.position);

                    if (itemLocation.folderId >= 0) {
                        // A folder id of zero or more means the item lived in a folder. That
                        // folder gets the item at the same page and cell, and a non-null visit
                        // result counts as placed.
                        if (activity.workspace.visitItems(false, new PendingAppMatcher(this, itemLocation, screen, cell, info)) != null) {
                            pendingItemLocated = true;
                        }
                    } else {
                        PagedView pageLayout = activity.getPage(screen);
                        // Outside folders, the item returns to its page and cell only if the page
                        // exists and the cell is empty.
                        if (pageLayout != null && pageLayout.getItem(cell) == null) {
                            activity.workspace.addItem(screen, cell, info);
                            activity.getPage(screen).relayout();
                            activity.database.saveItem(info);
                            pendingItemLocated = true;
                        }
                    }
                }
                // Anything not placed, such as when the folder is gone or the cell is taken, goes
                // to a free slot.
                if (!pendingItemLocated) {
                    activity.workspace.addToFreeSlot(info);
                }
                // Icon and title are cached under package and activity name wherever the item
                // ended up.
                activity.database.saveIcon(packageName, resolveInfo.activityInfo.name, info.getIcon(), info.cacheFlag);
                activity.database.saveTitle(packageName, resolveInfo.activityInfo.name, info.title.toString(), info.cacheFlag);
            }
        }
    }

    private void removePackage(String packageName) {
        // Database rows go first, then RemovedPackageMarker flags every item of the package for
        // removal.
        activity.database.removePackage(packageName);
        activity.workspace.visitItems(true, new RemovedPackageMarker(this, packageName));
    }

    public void flushPendingEvents() {
        String action;
        for (PackageEvent event : pendingEvents) {
            action = event.action;
            if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                removePackage(event.packageName);
            } else if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                bindPackage(event.packageName, false);
            } else if (action.equals("android.intent.action.PACKAGE_CHANGED")) {
                bindPackage(event.packageName, true);
            }
        }
        // A null queue ends queuing, so onReceive handles later broadcasts at once.
        pendingEvents = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getData().toString();
        // The package name is the part after the first colon: package:com.example.app gives
        // com.example.app.
        String packageName = data.substring(data.indexOf(':') + 1);
        String action = intent.getAction();

        if (activity.loadTask == null || pendingEvents == null) {
            if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                removePackage(packageName);
            } else if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                bindPackage(packageName, false);
            } else if (action.equals("android.intent.action.PACKAGE_CHANGED")) {
                bindPackage(packageName, true);
            }
            // The layout is saved after each immediate event unless edit mode is active.
            if (!activity.workspace.isEditMode()) {
                activity.saveLayout();
            }
        } else {
            PackageEvent event = new PackageEvent(this);
            event.packageName = packageName;
            event.action = action;
            pendingEvents.add(event);
        }
    }
}
