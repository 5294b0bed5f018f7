/*
 * Content observer that passes every change notification on to the launcher activity's
 * onSettingsChanged. It holds the activity only weakly, so once the activity is collected, changes
 * are ignored.
 */
package com.welrovan.appevents;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class ActivityRefreshObserver extends ContentObserver {

    private WeakReference<LauncherActivity> activityRef;

    public ActivityRefreshObserver(LauncherActivity activity, Handler handler) {
        super(handler);
        activityRef = new WeakReference<LauncherActivity>(activity);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LauncherActivity activity = activityRef.get();
        if (activity != null)
            activity.onSettingsChanged();
    }

}
