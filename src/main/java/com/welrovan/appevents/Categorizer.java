package com.welrovan.appevents;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;

import com.golauncher.ip.R;

import net.norteza.ilauncher.items.PlaceholderAppItem;
import net.norteza.ilauncher.model.AppItem;

/** 应用类型：0 普通，3 日历，6 系统（本应用），10 时钟 */
class Categorizer {
	final AppModel model;

	Categorizer(AppModel model) {
		this.model = model;
	}

	int categoryOf(AppItem item) {
		String pkg = item.getPackageName();
		if (pkg.equals(model.app.getPackageName()))
			return 6;
		PackageManager pm = model.app.getPackageManager();
		Intent calendar = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR).setPackage(pkg);
		if (!pm.queryIntentActivities(calendar, 0).isEmpty())
			return 3;
		if (!pm.queryIntentActivities(new Intent(AlarmClock.ACTION_SHOW_ALARMS).setPackage(pkg), 0).isEmpty())
			return 10;
		return 0;
	}

	AppItem createItem(int category, String pkg, String cls, LauncherDatabase store) {
		return category == 10 && !store.containsApp(pkg, cls) ? new PlaceholderAppItem(!model.config.isPlaceholderEnabled()) : null;
	}

	String describe(AppItem item) {
		if (model.typeNames == null)
			model.typeNames = model.app.getResources().getStringArray(R.array.app_type_names);
		int[] types = model.app.getResources().getIntArray(R.array.app_type_values);
		for (int i = 0; i < types.length; i++)
			if (types[i] == item.category)
				return model.typeNames[i];
		return null;
	}
}
