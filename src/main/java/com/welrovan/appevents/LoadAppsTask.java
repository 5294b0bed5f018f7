/*
 * Reads the saved entries that have a position of 0 or more, together with the installed apps, in
 * doInBackground, and keeps them in fields until onPostExecute binds them to the workspace. After
 * binding, the post-execute step clears activity.loadTask, flushes queued package and external-app
 * events, saves the layout and shows the pages. It then waits for one dock layout pass before
 * scrolling to startPage and starting either the intro page scroll or the home screen.
 */
package com.welrovan.appevents;

import android.content.pm.ResolveInfo;

import net.norteza.ilauncher.model.AppItem;

import java.util.List;

/** 读取数据库和已安装的应用，排好主屏后播放开场动画 */
class LoadAppsTask extends VoidTask {
	final LauncherActivity activity;
	private final boolean intro;
	/**
	 * Set by the creator before the task runs; it stays 0 otherwise.
	 */
	int startPage;
	private List<AppItem> items;
	private List<ResolveInfo> apps;

	LoadAppsTask(LauncherActivity activity, boolean intro) {
		this.activity = activity;
		this.intro = intro;
	}

	@Override
	protected Void doInBackground(Void... args) {
		// position>=0 leaves out entries stored with position -1.
		items = activity.database.loadItems("position>=0");
		apps = activity.queryApps();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.updateLayout(false);
		activity.bindItems(items, apps);
		activity.workspace.visitItems(true, new ItemInitFilter(activity));
		activity.loadTask = null;
		// Events queued while loading are applied only after the items are bound, so they act on
		// the loaded entries.
		activity.packageReceiver.flushPendingEvents();
		activity.externalAppsReceiver.flushPendingEvents();
		activity.saveLayout();
		activity.setPagesVisible(true);
		// deferredTask runs 3000 ms after the pages become visible.
		activity.handler.postDelayed(activity.deferredTask, 3000);
		// The scroll waits for the dock's next layout, which requestLayout below forces. The delay
		// matters because screenWidth multiplies startPage, e.g. page 2 at width 1080 scrolls to x
		// 2160.
		activity.dock.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(activity, () -> {
			activity.workspace.scrollTo(startPage * activity.screenWidth, 0);
			if (intro) {
				// The intro path sets state to 2 and posts PageScrollTask; without the intro,
				// showHome runs directly.
				activity.state = 2;
				activity.handler.post(new PageScrollTask(activity));
			} else {
				activity.showHome();
			}
		}));
		activity.dock.requestLayout();
	}
}
