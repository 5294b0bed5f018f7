package com.welrovan.appevents;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class ActivityRefreshObserver extends ContentObserver {

    private WeakReference activityRef;

    public ActivityRefreshObserver(LauncherActivity activity, Handler handler) {
        super(handler);
        activityRef = new WeakReference(activity);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LauncherActivity activity = (LauncherActivity) activityRef.get();
        if (activity != null)
            activity.onSettingsChanged();
    }

}
