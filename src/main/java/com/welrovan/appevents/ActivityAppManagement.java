package com.welrovan.appevents;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.norteza.ilauncher.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** mode 1：添加快捷方式；mode 2：恢复隐藏的应用 */
public class ActivityAppManagement extends Activity {
	private final List<AppItem> entries = new ArrayList<AppItem>();
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getIntent().getIntExtra("mode", 1);
		if (mode == 1) {
			PackageManager pm = getPackageManager();
			for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0)) {
				AppItem entry = new AppItem();
				entry.packageName = info.activityInfo.packageName;
				entry.className = info.activityInfo.name;
				entry.title = info.loadLabel(pm).toString();
				entries.add(entry);
			}
		} else {
			entries.addAll(((Application) getApplication()).getModel().appStore
					.loadItems("position=-1 AND kind=0"));
		}
		Collections.sort(entries, new AppNameComparator(this));
		List<String> titles = new ArrayList<String>();
		for (AppItem entry : entries)
			titles.add(entry.getTitle());
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener((parent, view, position, id) -> choose(entries.get(position)));
		setContentView(list);
	}

	private void choose(AppItem entry) {
		if (mode == 1) {
			startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName(entry.packageName, entry.className), 1);
		} else {
			((Application) getApplication()).getLauncher().workspace.addToFreeSlot(entry);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LauncherActivity launcher = ((Application) getApplication()).getLauncher();
		ShortcutInfo shortcut = resultCode == RESULT_OK ? ShortcutInfo.fromIntent(data, launcher.launcher.getIconFactory()) : null;
		if (shortcut != null)
			launcher.workspace.addToFreeSlot(launcher.database.createShortcut(shortcut.name, shortcut.intent, shortcut.icon));
		finish();
	}
}
