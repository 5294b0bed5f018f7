/*
 * Handles external-storage app broadcasts that carry a list of package names. When storage becomes
 * available, listed packages not on the workspace are bound as new items, and leftover unavailable
 * items lose their package records, all in one database transaction. Any other action marks the
 * listed packages' items unavailable. While the load task exists, events are queued until
 * flushPendingEvents replays them.
 */
package com.welrovan.appevents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Vector;

class ExternalAppsReceiver extends BroadcastReceiver {

    private Vector<ExternalAppEvent> pendingEvents;
    final LauncherActivity activity;

    ExternalAppsReceiver(LauncherActivity launcher) {
        pendingEvents = new Vector<ExternalAppEvent>();
        activity = launcher;
    }

    private boolean hasPackage(String packageName) {
        // A one-element array lets the visitor report a match; it starts false, and
        // ExternalPackageChecker sets it true.
        Boolean result[] = new Boolean[1];
        result[0] = false;
        activity.workspace.visitItems(true, new ExternalPackageChecker(this, packageName, result));
        return result[0];
    }

    private void restorePackage(String packageName) {
        activity.workspace.visitItems(true, new ExternalPackageRestorer(this, packageName));
    }

    public void flushPendingEvents() {
        for (ExternalAppEvent event : pendingEvents) {
            dispatchPackageEvent(event.action, event.packageNames);
        }
        // A null queue ends queuing, so onReceive handles every later broadcast at once even while
        // loadTask is set.
        pendingEvents = null;
    }

    private void dispatchPackageEvent(String action, String packageNames[]) {
        if (action.equals("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE"))
        {
            activity.database.beginTransaction();
            try
            {
                int i = 0;
                for (int j = packageNames.length; i < j; i++)
                {
                    String packageName = packageNames[i];
                    if (!hasPackage(packageName))
                        activity.packageReceiver.bindPackage(packageName, false);
                }
                // The checks above already cleared the unavailable flag for listed packages, so
                // items still unavailable here belong to other packages.
                activity.workspace.visitItems(true, new ExternalAppRemover(this));
                activity.database.setTransactionSuccessful();
            } finally
            {
                activity.database.endTransaction();
            }
            activity.reloadPages();
            activity.saveLayout();
        } else
        {
            // Any other action cancels the deferred task, then marks each listed package's items
            // unavailable.
            activity.handler.removeCallbacks(activity.deferredTask);
            for (int j = 0; j < packageNames.length; j++)
            {
                restorePackage(packageNames[j]);
            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String packageNames[] = intent.getStringArrayExtra("android.intent.extra.changed_package_list");
        String action = intent.getAction();
        // Events are queued only while a load task exists and flushPendingEvents has not yet ended
        // queuing.
        if (activity.loadTask != null && pendingEvents != null)
        {
            ExternalAppEvent event = new ExternalAppEvent(this);
            event.packageNames = packageNames;
            event.action = action;
            pendingEvents.add(event);
        } else
        {
            dispatchPackageEvent(action, packageNames);
        }
    }
}
