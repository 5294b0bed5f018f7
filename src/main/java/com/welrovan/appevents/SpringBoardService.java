/*
 * Bound service with two outcomes: a bind with ACTION_SCREENSHOT returns the running launcher's
 * screenshotProvider, or null when no launcher exists, and any other bind gets a new
 * ThumbnailRequestHandler. loadIcon searches the live workspace, folders included, and returns the
 * icon from the holder of the first item SampleIconFilter accepts. getHandler exposes a handler on
 * the main looper for work that must run on the UI thread.
 */
package com.welrovan.appevents;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** 给其他应用的服务：应用图标的缩略图，以及主屏截图（ACTION_SCREENSHOT） */
public class SpringBoardService extends Service {
	static final String ACTION_SCREENSHOT = "com.golauncher.ip.action.SCREENSHOT";
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		if (ACTION_SCREENSHOT.equals(intent.getAction())) {
			LauncherActivity launcher = ((Application) getApplication()).getLauncher();
			return launcher == null ? null : launcher.screenshotProvider;
		}
		return new ThumbnailRequestHandler(this);
	}

	Handler getHandler() {
		return handler;
	}

	Bitmap loadIcon(String packageName, String className) {
		LauncherActivity launcher = ((Application) getApplication()).getLauncher();
		if (launcher == null)
			return null;
		SampleIconFilter filter = new SampleIconFilter(this, packageName, className, null);
		// visitItems returns the result of the visit that stopped the walk. The lambda sets it
		// only on a match, so no match yields null.
		return (Bitmap) launcher.workspace.visitItems(true, (item, holder) -> {
			if (!filter.visit(item, holder))
				return false;
			holder.result = holder.icon;
			return true;
		});
	}
}
