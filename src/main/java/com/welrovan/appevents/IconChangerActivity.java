package com.welrovan.appevents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import net.norteza.ilauncher.model.AppItem;

import java.io.IOException;

/** mode 1：选一张图片作为条目的图标 */
public class IconChangerActivity extends Activity {
	private AppItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		item = ((Application) getApplication()).registeredItems.get(getIntent().getIntExtra("app", 0));
		if (savedInstanceState == null)
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), getIntent().getIntExtra("mode", 1));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Application app = (Application) getApplication();
		if (resultCode == RESULT_OK && app.getLauncher() != null) {
			try {
				int size = app.getModel().iconData.iconSize;
				Bitmap icon = Bitmap.createScaledBitmap(IconHelper.loadImage(this, data.getData()), size, size, true);
				app.getModel().appStore.setCustomIcon(item.getPackageName(), item.getClassName(), icon);
				app.getLauncher().workspace.reloadIcon(item);
				app.getLauncher().workspace.refreshItem(item);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
