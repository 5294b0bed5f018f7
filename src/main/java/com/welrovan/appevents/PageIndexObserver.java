/*
 * Content observer that rereads the stored home page on each notification and applies it to the
 * activity, which it holds only weakly.
 */
package com.welrovan.appevents;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class PageIndexObserver extends ContentObserver {

    private WeakReference<LauncherActivity> activityRef;

    public PageIndexObserver(LauncherActivity activity, Handler handler) {
        super(handler);
        activityRef = new WeakReference<LauncherActivity>(activity);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LauncherActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        int pageIndex = activity.readHomePage();
        // Only a non-negative index that differs from the current home page is applied, so
        // repeated notifications with the same value do nothing.
        if (pageIndex >= 0 && pageIndex != activity.homeState.page) {
            activity.homeState.page = pageIndex;
            activity.applyChange(1, pageIndex);
        }
    }

}
