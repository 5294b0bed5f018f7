/*
 * One-shot layout listener that starts loading apps once the page container has been laid out.
 */
package com.welrovan.appevents;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public int pageIndex;

    final LauncherActivity activity;

    InitialLayoutListener(LauncherActivity l) {
        activity = l;
        pageIndex = -1;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, so later layout passes cannot start another load.
        activity.pageContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.setPagesVisible(false);
        // 加载所有的应用快捷方式文件夹图标
        activity.loadTask = new LoadAppsTask(activity, pageIndex <= 0);
        // A pageIndex of 0 or below, such as the default -1, starts at page 1 and passes true to
        // the task.
        activity.loadTask.startPage = pageIndex <= 0 ? 1 : pageIndex;
        activity.loadTask.execute();
    }
}
