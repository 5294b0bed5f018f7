/*
 * Shared base for the launcher tests under Robolectric. Before each test it installs five launcher
 * apps into the shadow package manager and makes AsyncTask work run inline. start() builds the
 * activity, sets it up and idles the main looper. The static helpers find items by title, walk the
 * workspace, and simulate drags through the activity's touch dispatch.
 */
package com.welrovan.appevents;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;

import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.paging.PagedView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher as Android does, with apps installed in Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestCase {
	Application app;
	ActivityController<LauncherActivity> controller;

	@Before
	public void setUpApps() throws Exception {
		// Runs background tasks on the calling thread, so loading finishes within start().
		// PackageTest replaces this to queue tasks instead.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = (Application) RuntimeEnvironment.getApplication();
		for (String name : new String[] { "Mail", "Maps", "Music", "Notes", "Phone" })
			install("com.example." + name.toLowerCase(), name, Intent.CATEGORY_LAUNCHER);
	}

	static void install(String pkg, String label, String category) throws Exception {
		ComponentName component = new ComponentName(pkg, pkg + ".Main");
		// Calling this again for the same component adds another intent filter, as the Messages
		// test does for its second category.
		ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(category);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	LauncherActivity start() {
		// Keeps the controller so tests can drive later lifecycle steps. The one-second idle lets
		// delayed startup work run.
		controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		idle(Duration.ofSeconds(1));
		return controller.get();
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<AppItem> items(LauncherActivity activity, boolean deep) {
		List<AppItem> items = new ArrayList<AppItem>();
		// The visitor always returns false, since add on an ArrayList returns true.
		activity.workspace.visitItems(deep, (item, holder) -> !items.add(item));
		return items;
	}

	// long press, then move and lift the finger over a cell (window coordinates, 4 columns)
	static void drag(LauncherActivity activity, AppItem item, PagedView page, int cell) {
		item.view.performLongClick();
		int[] location = new int[2];
		page.getLocationInWindow(location);
		// Aims at the cell centre. The row height is the page height divided by slot count / 4:
		// with 24 slots and a height of 600, rows are 100 px tall. So cell 9 lands at left + 1.5 ×
		// width/4 and top + 250.
		float x = location[0] + (cell % 4 + 0.5f) * page.getWidth() / 4;
		float y = location[1] + (cell / 4 + 0.5f) * page.getHeight() / (page.getCount() / 4);
		// A move followed by an up at the target finishes the drag begun by the long press. No
		// down event is sent.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static AppItem item(LauncherActivity activity, String title) {
		for (AppItem item : items(activity, true))
			if (title.equals(item.getTitle()))
				return item;
		// Returns null when no item, nested ones included, has that title.
		return null;
	}
}
