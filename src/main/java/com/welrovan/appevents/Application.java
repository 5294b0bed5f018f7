package com.welrovan.appevents;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import net.norteza.ilauncher.model.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Application extends android.app.Application {
	private AppModel model;
	LauncherActivity launcher;
	// 传给其他Activity的条目，以序号表示
	final List<AppItem> registeredItems = new ArrayList<AppItem>();
	private final HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

	@Override
	public void onCreate() {
		super.onCreate();
		model = new AppModel(this);
	}

	public AppModel getModel() {
		return model;
	}

	public LauncherActivity getLauncher() {
		return launcher;
	}

	int registerItem(AppItem item) {
		registeredItems.add(item);
		return registeredItems.size() - 1;
	}

	void clearCaches() {
		icons.clear();
	}

	Bitmap loadIcon(ResolveInfo info, PackageManager pm, boolean reload) {
		String key = info.activityInfo.packageName + "/" + info.activityInfo.name;
		if (reload || !icons.containsKey(key))
			icons.put(key, IconHelper.createIcon(info.loadIcon(pm), model.iconData.iconSize));
		return icons.get(key);
	}
}
