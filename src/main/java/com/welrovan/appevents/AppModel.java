package com.welrovan.appevents;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

public class AppModel {
	final Application app;
	final SharedPreferences prefs;
	final LauncherDatabase appStore;
	final Settings settings;
	final Settings config;
	final IconData iconData;
	final GridMath gridMath;
	final LayoutMetrics metrics;
	final Categorizer categorizer;
	// 应用类型的名称，随语言变化
	String[] typeNames;
	private final SparseIntArray positions = new SparseIntArray();

	AppModel(Application app) {
		this.app = app;
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		appStore = new LauncherDatabase(app);
		settings = config = new Settings(this);
		iconData = new IconData(app);
		iconData.update(prefs);
		gridMath = new GridMath(this);
		metrics = new LayoutMetrics(app);
		categorizer = new Categorizer(this);
		app.registerReceiver(new ModelResetReceiver(this), new IntentFilter(Intent.ACTION_LOCALE_CHANGED),
				Context.RECEIVER_EXPORTED);
		app.registerReceiver(new ScreenCheckReceiver(this), new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED),
				Context.RECEIVER_EXPORTED);
	}

	public GridMath getGridMath() {
		return gridMath;
	}

	public IconData getIconData() {
		return iconData;
	}

	public LayoutMetrics getScreenMetrics() {
		return metrics;
	}

	// 按新的网格重新排列主屏
	public void reloadLayout() {
		iconData.update(prefs);
		LauncherActivity launcher = app.getLauncher();
		if (launcher != null) {
			launcher.saveLayout();
			launcher.updateLayout(true);
			launcher.reloadPages();
			launcher.saveLayout();
		}
	}

	int nextPosition(int category) {
		int position = positions.get(category);
		positions.put(category, position + 1);
		return position;
	}
}
